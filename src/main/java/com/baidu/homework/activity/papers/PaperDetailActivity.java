/*
 * Shows an exam paper one question page at a time, records the user's answers and solving time,
 * and sends them to the server as saved progress or a finished paper. The launch intent carries an
 * exam id, an optional start page or subject index, a read-only flag and a source tag.
 * `initFromIntent` reads these, wires up the pager and toolbar, and loads the exam; the response
 * fills the data manager, which the pager adapter reads. Question pages report answers back
 * through the check, uncheck and save methods, and the answer sheet's result either jumps to a
 * subject or submits. Solving time is `elapsedTotal` plus the span since `resumeTime`; pauses fold
 * that span in and resumes restart it.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.exercises.helper.ExerciseMarker;
import com.baidu.homework.activity.exercises.helper.ExerciseMarkerManager;
import com.baidu.homework.activity.exercises.ui.DefaultPageChangeListener;
import com.baidu.homework.activity.exercises.ui.DelayViewPager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.EvaluationExam;
import com.baidu.homework.common.net.model.v1.EvaluationSubmit;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.task.PriorityTask;
import com.baidu.homework.common.task.TaskExecutor;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.screen.ScreenStateHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Input;
import com.baidu.homework.common.net.model.v1.EvaluationExam$TListItem;
import com.baidu.homework.common.net.model.v1.EvaluationSubmit$Input;

public class PaperDetailActivity extends BaseActivity implements View.OnClickListener {
    public static int requestCode = 199;
    DelayViewPager viewPager;
    PaperDetailAdapter adapter;
    ScreenStateHelper viewSwitcher;
    public TextView pageInfoView;
    private TextView answerSheetButton;
    PaperDetailDataManager dataManager;
    /**
     * `currentPage` follows the pager's selected position. `subjectIndex` is -1 when the intent
     * has no subject extra.
     */
    int currentPage, subjectIndex;
    String fromType = "";
    int gradeId;
    String examId;
    /**
     * `elapsedTotal` holds the milliseconds counted before the latest resume. Current solving time
     * is always `elapsedTotal + (elapsedRealtime() - resumeTime)`, the same formula used by the
     * stat events and the submit.
     */
    long resumeTime, elapsedTotal;
    /**
     * Reset on each page selection and passed into every created answer, so answers are timed from
     * when their page became current.
     */
    long pageStartTime;
    int pageIndex;
    /**
     * Read-only mode hides the toolbar and skips the timer, the last-page swipe check and the
     * back-press dialogs.
     */
    boolean lookupMode;
    PaperTimer timer;
    /**
     * Reposts itself every 300 ms, so it keeps running until it is removed from `TaskExecutor`.
     * `onPause`, `onDestroy` and `updateTimerVisibility` remove it; `onResume` and a successful
     * load post it.
     */
    PriorityTask timerTask = new PriorityTask() {
        @Override
        public void execute() {
            timer.updateCountdown();
            TaskExecutor.postDelayed(this, 300);
        }
    };

    public static Intent createFromTinyCourseIntent(Context context, String examId) {
        return createPageIntent(context, examId, -1, false, "TINY_COURSE_FROM");
    }

    public static Intent createFromSearchResultIntent(Context context, String examId) {
        return createPageIntent(context, examId, -1, false, "SEARCH_RESULT_FROM");
    }

    public static Intent createIntent(Context context, String examId) {
        return createPageIntent(context, examId, -1, false, "PLATFORM");
    }

    /**
     * A `pageIndex` of -1 means no fixed page. Loading then falls back to the subject index or the
     * server's begin index.
     */
    public static Intent createPageIntent(Context context, String examId, int pageIndex, boolean readOnly, String fromType) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("INPUT_EXAM_ID", examId);
        intent.putExtra("INPUT_PAGE_INDEX", pageIndex);
        intent.putExtra("INPUT_EXAM_IS_LOOKUP", readOnly);
        intent.putExtra("INPUT_FROM", fromType);
        return intent;
    }

    /**
     * Puts no page index extra, so `initFromIntent` reads page -1 and the subject index decides
     * where loading starts.
     */
    public static Intent createSubjectIntent(Context context, String examId,
                                             int subjectIndex, boolean readOnly, String fromType) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("INPUT_EXAM_ID", examId);
        intent.putExtra("INPUT_SUBJECT_INDEX", subjectIndex);
        intent.putExtra("INPUT_EXAM_IS_LOOKUP", readOnly);
        intent.putExtra("INPUT_FROM", fromType);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_detail);
        initFromIntent();
    }

    /**
     * Without an exam id the activity finishes and builds nothing. Otherwise `viewSwitcher` and
     * `dataManager` must exist before `loadExam` runs, because the load uses both.
     */
    protected void initFromIntent() {
        examId = getIntent().getStringExtra("INPUT_EXAM_ID");
        pageIndex = getIntent().getIntExtra("INPUT_PAGE_INDEX", -1);
        subjectIndex = getIntent().getIntExtra("INPUT_SUBJECT_INDEX", -1);
        lookupMode = getIntent().getBooleanExtra("INPUT_EXAM_IS_LOOKUP", false);
        fromType = getIntent().getStringExtra("INPUT_FROM");
        // A missing or empty source tag counts as the default platform source in all later
        // comparisons and stat events.
        if (TextUtils.isEmpty(fromType)) {
            fromType = "PLATFORM";
        }

        if (examId == null)
            finish();
        else {

            if (TextUtils.equals("SEARCH_RESULT_FROM", fromType)) {
                timer = new PaperTimer(this);
            } else if (TextUtils.equals("TINY_COURSE_FROM", fromType)) {
                timer = new PaperTimer(this);
            } else {
                timer = new PaperTimer(this);
            }

            viewPager = (DelayViewPager) findViewById(R.id.view_pager);
            // Each selection restarts the page timer and tells the adapter its position. The
            // adapter is null until the first load succeeds, hence the checks.
            viewPager.addOnPageChangeListener(new DefaultPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPage = position;
                    pageStartTime = SystemClock.elapsedRealtime();
                    if (adapter != null) {
                        adapter.setCurrentPosition(position);
                    }
                }

                @Override
                public void onScrollStateChanged(int state) {
                    super.onScrollStateChanged(state);
                    // State 0 is the pager's idle state, so the adapter is told a page is active
                    // only after a scroll settles.
                    if (state == 0 && adapter != null) {
                        adapter.notifyPageActive();
                    }
                }
            });
            // Detects a leftward swipe on the last page while answering. Returning false lets the
            // pager still handle every event. Example: with a slop of 16 px, a drag from x=300 to
            // x=250 gives 50 > 16, so `checkPageEnd` gets the starting y.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                float touchSlop;
                float startX = -1, endX = -1, startY = -1;

                {
                    touchSlop = ViewConfiguration.get(PaperDetailActivity.this).getScaledTouchSlop();
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!lookupMode) {
                        if (currentPage == adapter.getCount() - 1) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_MOVE:
                                case MotionEvent.ACTION_DOWN:
                                    // The start point is taken only while it is still negative, so
                                    // the first DOWN or MOVE of a gesture fixes it. Later MOVEs do
                                    // not shift it.
                                    if (startX < 0)
                                        startX = event.getX();
                                    if (startY < 0)
                                        startY = event.getY();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    endX = event.getX();
                                    if (startX - endX > touchSlop) {
                                        if (adapter != null) {
                                            adapter.checkPageEnd(startY);
                                        }
                                    }
                                    // Clearing `startX` lets the next gesture record a fresh
                                    // start.
                                    startX = -1; // reset.
                                    break;
                            }
                        }
                    }
                    return false;
                }
            });
            // Keeps one page on each side of the current one built.
            viewPager.setOffscreenPageLimit(1);

            // The switcher's click action retries the exam load, for example from the error view.
            viewSwitcher = new ScreenStateHelper(this, findViewById(R.id.switch_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadExam();
                }
            });

            // info toolbar.
            pageInfoView = (TextView) findViewById(R.id.page_info);
            answerSheetButton = (TextView) findViewById(R.id.answer_sheet_button);
            answerSheetButton.setOnClickListener(this);

            findViewById(R.id.hint_layout).setOnClickListener(this);

            dataManager = new PaperDetailDataManager(this, examId);
            loadExam();

            // A negative stored grade falls back to the logged-in user's grade. The grade is only
            // used in the stat events.
            gradeId = PreferenceStore.getInt(PapersPreference.PAPER_HOME_GRADE_ID);
            if (gradeId < 0) {
                gradeId = LoginManager.getInstance().getGradeId();
            }

            if (!lookupMode) {
                StatManager.sendEventParams("PAPER_ANSWER_PAGE",
                                            "fromType", fromType,
                                            "examId", examId,
                                            "gradeId", String.valueOf(gradeId));
            }

            // Registered under key 8. `onDestroy` unregisters the same instance under the same
            // key.
            ExerciseMarkerManager.getInstance().register(8, exerciseMarker);
        }
    }

    /**
     * When answering, the timer task is removed before the toolbar is shown. The load callback
     * then posts it once, so a reload does not leave two self-reposting chains.
     */
    void updateTimerVisibility() {
        if (lookupMode) {
            pageInfoView.setVisibility(View.GONE);
            answerSheetButton.setVisibility(View.GONE);
        } else {
            TaskExecutor.removeTask(timerTask);
            pageInfoView.setVisibility(View.VISIBLE);
            answerSheetButton.setVisibility(View.VISIBLE);
        }
    }

    void loadExam() {
        // Shows the loading view first. The response then switches to the main or empty view, and
        // a network error switches to the error view.
        viewSwitcher.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);

        NetRequestHelper.request(this, EvaluationExam$Input.buildInput(examId,
                0, 0, 0), new NetResponseListener<EvaluationExam>() {
            @Override
            public void onResponse(EvaluationExam o) {
                final EvaluationExam bean = o;
                if (bean != null) {
                    updateTimerVisibility();

                    // Local time is restarted here, and `elapsedTotal` is replaced by the server's
                    // `solveTime` in seconds. For example, 95 becomes 95000 ms, so a resumed paper
                    // keeps its earlier time.
                    resumeTime = SystemClock.elapsedRealtime();
                    dataManager.setProfile(bean.profile);
                    dataManager.setMaterials(bean.materials);
                    dataManager.setUserAnswers(bean.userAnswerList);
                    elapsedTotal = bean.solveTime * 1000;

                    adapter = new PaperDetailAdapter(PaperDetailActivity.this, dataManager);
                    viewPager.setAdapter(adapter);

                    // Start position priority is the explicit page, then the requested subject,
                    // then the server's begin index. If all are negative, the pager stays on the
                    // first page.
                    if (pageIndex >= 0)
                        scrollToPage(pageIndex, false);
                    else if (subjectIndex >= 0) {
                        jumpToSubject(subjectIndex);
                    } else if (bean.beginIndex >= 0) {
                        jumpToSubject(bean.beginIndex);
                    }
                    viewSwitcher.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    if (!lookupMode)
                        TaskExecutor.post(timerTask);
                } else {
                    viewSwitcher.showView(SwitchListViewUtil.ViewType.EMPTY_VIEW);
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                viewSwitcher.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExerciseMarkerManager.getInstance().unregister(8, exerciseMarker);
        TaskExecutor.removeTask(timerTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.onStart();
        if (!lookupMode) {
            // Folds the time since the last resume into the total. For example, resumed at 10000
            // ms and paused at 70000 ms adds 60000.
            elapsedTotal += SystemClock.elapsedRealtime() - resumeTime;
            TaskExecutor.removeTask(timerTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer.onStop();
        if (!lookupMode) {
            // Restarts the running span so time spent paused is never counted.
            resumeTime = SystemClock.elapsedRealtime();
            TaskExecutor.post(timerTask);
        }
    }

    /**
     * If the current question is not active and the adapter can move to a sub page inside it, the
     * pager stays put. Otherwise it moves to the next question, or on the last question opens the
     * answer sheet.
     */
    public void goToNextPage() {
        if (!dataManager.getQuestion(currentPage).isActive() && ((PaperDetailAdapter) viewPager.getAdapter())
                .goToNextSubPage()) {
            // do nothing.
        } else {
            if (currentPage < dataManager.getQuestionCount() - 1) {
                scrollToPage(currentPage + 1, true);
            } else {
                openAnswerSheet();
            }
        }
    }

    public void scrollToPage(int position, boolean smooth) {
        // Only the upper bound is capped here, at the question count. Negative positions pass
        // through unchanged.
        int toPosition = Math.min(dataManager.getQuestionCount(), position);
        viewPager.setCurrentItem(toPosition, smooth);
    }

    /**
     * The data manager maps a subject to a pair of pager page and sub item. The pager scrolls
     * without animation before the adapter is told which sub item to show.
     */
    public void jumpToSubject(int subjectPos) {
        Pair<Integer, Integer> position = dataManager.findQuestionPosition(subjectPos);
        scrollToPage(position.first, false);
        if (viewPager != null && viewPager.getAdapter() != null) {
            ((PaperDetailAdapter) viewPager.getAdapter()).setViewPagerItem(position.first, position.second);
        }
    }

    /**
     * Records the item as answered true, with the current page's start time, then advances. A
     * position with no item is ignored and does not advance.
     */
    void checkAnswer(int pos) {
        EvaluationExam$TListItem bean = dataManager.getTListItem(pos);
        if (bean != null) {
            PaperAnswer answer = dataManager.createAnswer(bean.tid, true, pageStartTime, pos);
            dataManager.updateAnswer(answer);
            goToNextPage();
        }
    }

    /**
     * Same as `checkAnswer` but records false.
     */
    void uncheckAnswer(int pos) {
        EvaluationExam$TListItem bean = dataManager.getTListItem(pos);
        if (bean != null) {
            PaperAnswer answer = dataManager.createAnswer(bean.tid, false, pageStartTime, pos);
            dataManager.updateAnswer(answer);
            goToNextPage();
        }
    }

    void openAnswerSheet() {
        Intent intent = AnswerSheetActivity.createIntent(PaperDetailActivity.this, dataManager.getProfile(), dataManager.getUserAnswers());
        // Request code 1 is the answer sheet. Its result is handled in `onActivityResult`.
        startActivityForResult(intent, 1);
    }

    public void showHintView() {
        findViewById(R.id.hint_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_sheet_button:
                openAnswerSheet();
                break;
            case R.id.hint_layout:
                findViewById(R.id.hint_layout).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // A missing extra reads as 0, which jumps to the first subject. -1 means submit
                // the finished paper, and values below -1 do nothing.
                int subjectPos = data.getIntExtra("SUBJECT_PAGE", 0);
                if (subjectPos >= 0) {
                    jumpToSubject(subjectPos);
                } else if (subjectPos == -1) {
                    if (TextUtils.equals(fromType, "SEARCH_RESULT_FROM")) {
                        final long submitTime = elapsedTotal + (SystemClock.elapsedRealtime() - resumeTime);
                        StatManager.sendEventParams("TEST_PAPER_DETAIL_SUBMIT",
                                "fromType", fromType,
                                "completed", "true",
                                "a_time", String.valueOf(submitTime),
                                "gradeId", String.valueOf(gradeId), "examId", examId);
                    }
                    submitPaper(true, false);
                }
            }
        } else if (requestCode == 2) {
            // This branch does not check the result code. A result carrying a subject switches
            // into read-only mode at that subject, and anything else closes this screen.
            if (data != null && data.hasExtra("SUBJECT_PAGE")) {
                int subjectPos = data.getIntExtra("SUBJECT_PAGE", 0);
                jumpToSubject(subjectPos);
                lookupMode = true;
                updateTimerVisibility();
            } else {
                finish();
            }
        }
    }

    public boolean isLookupMode() {
        return lookupMode;
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only while answering with at least one answer recorded.
        // Otherwise back behaves normally. The dialog text and buttons depend on the source tag.
        if (dataManager.hasAnswer() && !lookupMode) {
            if (TextUtils.equals(fromType, "LIVE_FROM")) {
                getLoadingDialog().showDialog(this, "退出测试",
                        "直接退出", "保存后退出",
                        new DialogButtonListener() {
                            @Override
                            public void OnLeftButtonClick() {
                                finish();
                            }

                            @Override
                            public void OnRightButtonClick() {
                                // Saving is an unfinished, manual submit. The activity closes only
                                // once the server responds with success.
                                submitPaper(false, false);
                            }
                        },
                        "是否保存已做的题目，以便稍后继续作答",
                        true, true, null,
                        new DialogViewCallback().build());
            } else {
                if (TextUtils.equals(fromType, "SEARCH_RESULT_FROM")) {
                    getLoadingDialog().showDialog(this,
                            "是否保存试卷进度？",
                            "不保存",
                            "保存",
                            new DialogButtonListener() {
                                @Override
                                public void OnLeftButtonClick() {
                                    // Logs the time spent before leaving without saving. The
                                    // formula is the same as at submit.
                                    final long submitTime = elapsedTotal + (SystemClock.elapsedRealtime() - resumeTime);
                                    StatManager.sendEventParams("TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS",
                                            "fromType", fromType,
                                            "completed", "false",
                                            "a_time", String.valueOf(submitTime),
                                            "gradeId", String.valueOf(gradeId), "examId", examId);
                                    PaperDetailActivity.this.finish();
                                }

                                @Override
                                public void OnRightButtonClick() {
                                    final long submitTime = elapsedTotal + (SystemClock.elapsedRealtime() - resumeTime);
                                    StatManager.sendEventParams("TEST_PAPER_DETAIL_SAVE_PROGRESS",
                                            "fromType", fromType,
                                            "completed", "false",
                                            "a_time", String.valueOf(submitTime),
                                            "gradeId", String.valueOf(gradeId), "examId", examId);
                                    submitPaper(false, false);
                                }
                            },
                            getString(R.string.test_paper_detail_save_title_hint),
                            true,true,null, new DialogViewCallback().build());
                } else if (TextUtils.equals(fromType, "TINY_COURSE_FROM")) {
                    getLoadingDialog().showDialog(this,
                            "",
                            "取消",
                            "退出",
                            new DialogButtonListener() {
                                // An empty left action only dismisses the dialog and keeps the
                                // user on the paper.
                                @Override
                                public void OnLeftButtonClick() {
                                }

                                @Override
                                public void OnRightButtonClick() {
                                    // This source offers no save; the right button exits and drops
                                    // progress.
                                    PaperDetailActivity.this.finish();
                                }
                            },
                            "退出后将不保存练习进度，是否退出？",
                            true, true,null, new DialogViewCallback().build());
                } else {
                    getLoadingDialog().showDialog(this,
                            "是否保存试卷进度？",
                            "不保存",
                            "保存",
                            new DialogButtonListener() {
                                @Override
                                public void OnLeftButtonClick() {
                                    PaperDetailActivity.this.finish();
                                }

                                @Override
                                public void OnRightButtonClick() {
                                    submitPaper(false, false);
                                }
                            },
                            "保存的试卷可以在最近练习里查看",
                            true,true,null, new DialogViewCallback().build());
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the answer a question page built through the data manager, with no page change.
     */
    public void saveAnswer(PaperAnswer answer) {
        dataManager.updateAnswer(answer);
    }

    /**
     * Adds extra data to the answer for a question id at a position, through the data manager.
     */
    public void updateAnswerExtra(String qid, int pos, String extra) {
        dataManager.updateAnswerExtra(qid, pos, extra);
    }

    public PaperAnswer findAnswer(String qid) {
        return dataManager.findAnswer(qid);
    }

    /**
     * Keeps the collect state the question page reports; a question without an answer keeps none.
     */
    public void updateCollectState(String qid, int collected, String favId) {
        PaperAnswer answer = dataManager.findAnswer(qid);
        if (answer != null) {
            answer.collected = collected;
            answer.favId = favId;
        }
    }

    /**
     * Routes the toolbar's left button through the same back-press flow, including the save
     * dialogs.
     */
    public void onLeftButtonClicked(View view) {
        onBackPressed();
    }

    /**
     * Sends the answers as JSON with the solving time and two flags. Success closes the activity;
     * failure shows a toast and leaves it open, so the user can submit again.
     */
    public void submitPaper(boolean finished, boolean autoSubmit) {
        final long submitTime = elapsedTotal + (SystemClock.elapsedRealtime() - resumeTime);
        // The commit event is logged before the empty-answers check, so it is sent even when
        // nothing is submitted.
        StatManager.sendEventParams("PAPER_COMMIT",
                                    "fromType", fromType,
                                    "completed", String.valueOf(finished),
                                    "a_time", String.valueOf(submitTime),
                                    "gradeId", String.valueOf(gradeId), "examId", examId);
        final String answers = dataManager.toJsonString();
        // With empty JSON the method returns before any dialog or request.
        if (TextUtils.isEmpty(answers))
            return;

        // Both branches set `RESULT_OK` only for a finished paper and differ only in the waiting
        // message shown.
        if (autoSubmit) {
            getLoadingDialog().showWaitingDialog(this, "自动交卷中…");
            if (finished) {
                setResult(Activity.RESULT_OK);
            }
        } else {
            getLoadingDialog().showWaitingDialog(this, finished ? "正在生成练习报告" : "正在提交…");
            if (finished) {
                setResult(Activity.RESULT_OK);
            }
        }

        // Time is sent in whole seconds, so 95999 ms becomes 95. The last flag is 1 only for the
        // search-result source.
        NetRequestHelper.request(this, EvaluationSubmit$Input.buildInput(
                answers, examId, "", (int) (submitTime / 1000),
                finished ? 1 : 0, TextUtils.equals(fromType, "SEARCH_RESULT_FROM") ? 1 : 0),
                new NetResponseListener<EvaluationSubmit>() {
                    @Override
                    public void onResponse(EvaluationSubmit o) {
                        getLoadingDialog().dismissWaiting();
                        // The server's response goes to the timer together with both submit flags
                        // before the activity finishes.
                        timer.handleSubmitResult(finished, autoSubmit, o);
                        finish();
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        getLoadingDialog().dismissWaiting();
                        DialogHelper.showToastWithFlag(PaperDetailActivity.this, "提交结果失败了…", false);
                    }
                });
    }

    /**
     * An empty marker instance, kept as a field so the same object is registered and unregistered
     * under key 8.
     */
    ExerciseMarker exerciseMarker = new ExerciseMarker() {
    };
}
