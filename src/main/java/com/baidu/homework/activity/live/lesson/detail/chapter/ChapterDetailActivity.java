/*
 * Shows one live lesson's chapter page. It fetches lesson details for the course and lesson ids
 * taken from the launching intent, fills a header and two item lists, and sends item taps on to
 * exercises, handouts, exams, playback, caching and the classroom. The fetched Lessondetail is
 * kept in lessonDetail, and the click handlers read it directly, so they depend on a load having
 * succeeded. loadLessonDetail does the reloading and runs from onCreate, onActivityResult and the
 * event bus; each success rebuilds the adapters and restarts the countdown. onResume redraws from
 * the cached data and registers a playback listener, which onPause removes.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Request;
import com.baidu.homework.activity.live.lesson.detail.chapterresult.ChapterResultActivity;
import com.baidu.homework.activity.live.lesson.detail.reciteword.WordActivity;
import com.baidu.homework.activity.live.lesson.videocache.PlayVideoInfo;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.activity.live.teacher.TeacherDetailActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist$Input;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList$Input;
import com.baidu.homework.common.net.model.v1.Lesson_lessonwordlist;
import com.baidu.homework.common.net.model.v1.Lesson_lessonwordlist$Input;
import com.baidu.homework.common.net.model.v1.Lessondetail;
import com.baidu.homework.common.net.model.v1.Lessondetail$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.baidu.homework.livecommon.widget.NoScrollListView;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.service.TeachingUIService;
import com.baidu.homework.routernative.LivePageJumper;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.WaitingDialog;

import java.io.File;
import java.util.List;

/**
 * Registered with ARouter under this path. The generated injector fills courseId and lessonId from
 * intent extras with the same names.
 */
@Route(path = "/basework/live/chapterdetail")
public class ChapterDetailActivity extends LiveBaseActivity implements View.OnClickListener, ChildClickListener, MainClickListener {

    /**
     * Turns a Lessondetail into ChapterItem lists: buildReviewItems feeds the main list and
     * buildStudyItems feeds the child list. It also performs the evaluation jump.
     */
    ChapterItemBuilder dataBuilder = new ChapterItemBuilder();

    /**
     * Swaps the scroll view between the loading, main, empty, error and no-network states. It is
     * created in initViews, so it is null until that has run.
     */
    SwitchListViewUtil switchListViewUtil;

    private NoScrollListView mainListView;

    private NoScrollListView itemListView;

    private ChapterDetailClickListener stateViewListener;

    private TextView titleText;

    private TextView timeText;

    private TextView teacherNameText;

    private TextViewWithFont lessonDetailText;

    private RelativeLayout lessonDetailLayout;

    private MainChapterAdapter mainAdapter;

    ChapterChildAdapter itemAdapter;

    /**
     * Holds the last successfully loaded lesson. It is null until the first detail response
     * arrives and is replaced on each reload; the click handlers dereference it directly.
     */
    Lessondetail lessonDetail;

    /**
     * Set both by the ARouter injector and by handleIntent/onIntentParsed, which fall back to 0
     * when the extra is missing.
     */
    @Autowired(name = "course_id")
    int courseId;

    @Autowired(name = "lesson_id")
    int lessonId;

    /**
     * Source tag passed on to teacher pages and stat URLs. It is read from the intent by
     * handleIntent and onIntentParsed and is not covered by the ARouter injector.
     */
    String from;

    /**
     * Holds the most recent request, which is either the lesson-detail fetch or a handout
     * download. openPreview cancels it before starting a download, and onDestroy cancels it.
     */
    private Request netRequest;

    /**
     * Counts down to the lesson start. It is replaced on each successful load and cancelled in
     * onDestroy.
     */
    private ChapterCountdownTimer countDownTimer;

    /**
     * Builds a launch intent whose extra keys match those read by handleIntent, onIntentParsed and
     * the ARouter injector; from may be null.
     */
    public static Intent createIntent(Context context, int courseId, int lessonId, String from) {
        Intent result = new Intent(context, ChapterDetailActivity.class);
        result.putExtra("course_id", courseId);
        result.putExtra("lesson_id", lessonId);
        result.putExtra("from", from);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_chapter_detail_activity);
        getIntent();
        // initViews must run before loadLessonDetail, because the request's callbacks render into
        // switchListViewUtil and the list views created there.
        enableMapConfigListener();
        initViews();
        loadLessonDetail();
        StatManager.trackEventWithParams("LIVE_LESSON_PAGE_SHOW", "course_id", "" + courseId, "lesson_id", "" + lessonId);
    }

    /**
     * Reads the values from a plain intent. Missing ids fall back to 0, which is then sent in the
     * detail request.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            this.courseId = intent.getIntExtra("course_id", 0);
            this.lessonId = intent.getIntExtra("lesson_id", 0);
            this.from = intent.getStringExtra("from");
        }
    }

    /**
     * Reads the same three values through the base class's parameter lookup, again defaulting the
     * ids to 0.
     */
    @Override
    protected void onIntentParsed() {
        this.courseId = getIntParam("course_id", 0);
        this.lessonId = getIntParam("lesson_id", 0);
        this.from = getParam("from");
    }

    //初始化View
    private void initViews() {
        // Looks up every view used later and wires the two header click targets to this activity's
        // onClick.
        mainListView = (NoScrollListView) findViewById(R.id.lv_chapter_detail_main);
        itemListView = (NoScrollListView) findViewById(R.id.lv_chapter_detail_item);
        titleText = (TextView) findViewById(R.id.chapter_detail_title_text);
        timeText = (TextView) findViewById(R.id.chapter_detail_time_text);
        teacherNameText = (TextView) findViewById(R.id.chapter_detail_teacher_name_text);
        teacherNameText.setOnClickListener(this);
        lessonDetailLayout = (RelativeLayout) findViewById(R.id.lesson_detail_rl);
        lessonDetailText = (TextViewWithFont) findViewById(R.id.lesson_detail_tv);
        lessonDetailLayout.setOnClickListener(this);
        ScrollView parentView = (ScrollView) findViewById(R.id.chapter_detail_slyt);

        // The three placeholder states below share one ChapterDetailClickListener built around
        // this activity.
        switchListViewUtil = new SwitchListViewUtil(this, parentView);
        stateViewListener = new ChapterDetailClickListener(this);

        switchListViewUtil.setClickListener(SwitchListViewUtil.ViewType.EMPTY_VIEW, stateViewListener);
        switchListViewUtil.setClickListener(SwitchListViewUtil.ViewType.ERROR_VIEW, stateViewListener);
        switchListViewUtil.setClickListener(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, stateViewListener);
        initChapterTitleBar();
    }

    /**
     * Handles header taps. The course-home row and the teacher name each prefer a server-supplied
     * URL and fall back to a native page when that URL is missing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lesson_detail_rl) {//跳转至课程首页
            if (TextUtils.isEmpty(lessonDetail.jmpUrlForCourseIndex)) {
                // With no course-index URL, the senior lesson main page is opened by route with
                // NEW_TASK and CLEAR_TOP, tagged with from "chapterDetail".
                ARouter.getInstance().build("/teachsenior/live/seniorlessonmain")
                        .withInt("course_id", courseId).withString("from", "chapterDetail").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            }
            else {
                LivePageJumper.jump(this, lessonDetail.jmpUrlForCourseIndex);
            }
        }else if (id == R.id.chapter_detail_teacher_name_text) {
            // isValidUrl, not an empty check, decides here, so a malformed teacherDetailUrl also
            // falls back to the native teacher page.
            if (!StringUtils.isValidUrl(lessonDetail.teacherDetailUrl)) {
                startActivity(TeacherDetailActivity.createCommonIntent(ChapterDetailActivity.this,
                        lessonDetail.teacherUid, lessonDetail.teacherName, from, "from_live_teacher_portrait_clicked", -1L));
            }
            else {
                // The from tag is added to the teacher URL through the stat helpers before the URL
                // is opened.
                LiveFileHelper.openWebUrl(this, LiveStatHelper.formatUrl(LiveStatHelper.buildStatUrl(lessonDetail.teacherDetailUrl, from, "", "", "", "")));
            }
        }
    }

    /**
     * Dispatches taps from the child (study) list by chapter type code. Codes not listed are
     * ignored, and isEnable is used only for the evaluation jump.
     */
    @Override
    public void onChildClick(int chapterType, boolean isEnable) {
        switch (chapterType) {
        case 11://课程报告
            openCourseReport(lessonDetail);
            break;
        case 1://讲义
            openPreview(lessonDetail);
            StatManager.trackEventWithParams("LIVE_CLICK_CHECK_PREVIEW", "courseId", "" + courseId, "lessonId", "" + lessonId);
            break;
        case 12://结课讲义
            openFinishLecture(lessonDetail);
            break;
        case 9://课前练习
            // A pre-class test URL takes precedence; without one, preClass.isRecord chooses the
            // exercise flow.
            if (lessonDetail != null && !TextUtils.isEmpty(lessonDetail.jmpUrlForPreClssTest)) {
                LivePageJumper.jump(this, lessonDetail.jmpUrlForPreClssTest);
            }
            else {
                startExercise(lessonDetail.preClass.isRecord == 1, true);
            }
            break;
        case 10://课后练习
            // After-class exercises have no URL override and go straight to startExercise.
            startExercise(lessonDetail.afterClass.isRecord == 1, false);
            break;
        case 2://测试
            handleExam(lessonDetail);
            break;
        case 4://评价
            // Evaluation passes request code 1302, which is one of the codes onActivityResult
            // reloads on.
            dataBuilder.jumpToEvaluate(this, lessonDetail, isEnable, 2, 1302);
            break;
        case 8://背单词
            openReciteWords();
            break;
        case 3://缓存回放
             // Caching goes through the inherited runThrottled with downloadPlayback as the
             // callback, not through a direct call.
             runThrottled(new ResultCallback() {
                 @Override
                 public void callback(Object param) {
                     downloadPlayback();
                 }
             });
            break;
        }
    }

    /**
     * Fetches the exercise list for this lesson and routes on its finishStatus: 1 opens the result
     * screen, and any other value opens the exercise screen. isRecord selects the record-exercise
     * API with the READAFTER screen, instead of the standard exercise API with the
     * CHAPTER_EXERCISE screen.
     */
    private void startExercise(final boolean isRecord, boolean isPreClass) {
        // purpose is 3 for pre-class and 5 for after-class. The same value goes into the request,
        // the result intent and the input_purpose bundle entry.
        final int purpose = isPreClass ? 3 : 5;
        if (isRecord) {
            StatManager.trackEventWithParams("LIVE_PREVIEW_ENTER_CLICKED", "lesson_id", "" + lessonId);
            final com.syronix.dialogs.WaitingDialog dialog = WaitingDialog.showDialog(this, "加载中...");
            // The start time is handed to the error logger along with the failure.
            final long startTime = TimeUtils.currentTimeMillis();
            NetRequestHelper.sendRequest(this, ExerciseGetRecordExerciseList$Input.buildInput(courseId, lessonId, purpose),
                    new NetResponseListener() {
                        @Override
                        public void onResponse(Object object) {
                            onRecordExerciseList((ExerciseGetRecordExerciseList) object);
                        }

                        void onRecordExerciseList(final ExerciseGetRecordExerciseList result) {
                            // The dialog is dismissed before branching, so it closes on both paths
                            // below.
                            dialog.dismiss();
                            if (result.finishStatus == 1) {
                                startActivity(ChapterResultActivity.createIntent(ChapterDetailActivity.this,
                                        lessonDetail.courseId, lessonDetail.lessonId, purpose,
                                        0, result, false));
                            }
                            else {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("course_id", lessonDetail.courseId);
                                    bundle.putInt("lesson_id", lessonDetail.lessonId);
                                    bundle.putInt("input_purpose", purpose);
                                    bundle.putSerializable("input_data", result);

                                    // Any exception while building or starting the routed intent
                                    // is printed and swallowed, which leaves the user on this
                                    // page.
                                    startActivity(FunctionRouter.createIntent(Function.READAFTER, bundle));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // The input is rebuilt only so that its string form can be logged with
                            // the error.
                            LiveStatLogger.logNetError(ExerciseGetRecordExerciseList$Input.buildInput(courseId, lessonId, purpose).toString(), error, startTime);
                            dialog.dismiss();
                            ToastUtil.show(error.getErrorCode().getErrorInfo());
                        }
                    });
        }
        else {
            StatManager.trackEventWithParams("LIVE_REVIEW_ENTER_CLICKED", "lesson_id", "" + lessonId);
            final com.syronix.dialogs.WaitingDialog dialog = WaitingDialog.showDialog(this, "加载中...");
            final long startTime = TimeUtils.currentTimeMillis();
            NetRequestHelper.sendRequest(this, Courseexercisegetengexerciselist$Input.buildInput(courseId, lessonId, purpose),
                    new NetResponseListener() {
                        @Override
                        public void onResponse(Object object) {
                            onExerciseList((Courseexercisegetengexerciselist) object);
                        }

                        void onExerciseList(final Courseexercisegetengexerciselist result) {
                            dialog.dismiss();
                            if (result.finishStatus == 1) {
                                // The total is wrong plus right answers; for example, errorCnt 3
                                // and rightCnt 7 give 10, which is passed to the result screen
                                // together with rightCnt.
                                int totalCount = result.answerRes.errorCnt + result.answerRes.rightCnt;

                                startActivity(ChapterResultActivity.createIntent(ChapterDetailActivity.this,
                                        lessonDetail.courseId, lessonDetail.lessonId, purpose,
                                        0, result.answerRes.rightCnt, totalCount, result, false));
                            }
                            else {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("course_id", lessonDetail.courseId);
                                    bundle.putInt("lesson_id", lessonDetail.lessonId);
                                    bundle.putInt("input_purpose", purpose);
                                    bundle.putSerializable("input_data", result);

                                    startActivity(FunctionRouter.createIntent(Function.CHAPTER_EXERCISE, bundle));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            LiveStatLogger.logNetError(Courseexercisegetengexerciselist$Input.buildInput(courseId, lessonId, purpose).toString(), error, startTime);
                            dialog.dismiss();
                            ToastUtil.show(error.getErrorCode().getErrorInfo());
                        }
                    });
        }

    }

    /**
     * Fetches the lesson word list and opens WordActivity only when the list has at least one
     * entry. A null or empty list does nothing visible.
     */
    private void openReciteWords() {
        StatManager.trackEventWithParams("LIVE_RECITE_WORDS_CLICKED", "lesson_id", "" + lessonId);
        NetRequestHelper.sendRequest(this, Lesson_lessonwordlist$Input.buildInput(courseId, lessonId),
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object object) {
                        onLessonWordList((Lesson_lessonwordlist) object);
                    }

                    void onLessonWordList(final Lesson_lessonwordlist result) {
                        if (result != null && result.list != null && result.list.size() > 0) {
                            startActivity(WordActivity.createIntent(ChapterDetailActivity.this, result, lessonId));
                        }
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // With no network, a fixed retry message is shown; otherwise the error's
                        // own message is toasted.
                        boolean isNetAvailable = NetworkUtils.isNetworkAvailable();
                        if (!isNetAvailable) {
                            Toast.makeText(ChapterDetailActivity.this, "网络较差，未找到单词，请重试", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(ChapterDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onMainClick(int chapterType, boolean isEnable) {
        switch (chapterType) {
        case 5://课程视频
            StatManager.trackEventWithParams("LIVE_LESSON_PAGE_VIDEO_CLICKED", "courseId", "" + courseId,	"lessonId", "" + lessonId,"from", "from_lesson_page");
            //未开始或直播中时，回放尚未生成
            if (!lessonDetail.status.equals("未开始") && !lessonDetail.status.equals("直播中")) {
                // Once the status check passes, an empty lessonVideo gets the uploading toast, and
                // then the expiry flag and time are checked before playback.
                if (TextUtils.isEmpty(lessonDetail.lessonVideo)) {
                    ToastUtil.show("正在上传，不要着急哦~");
                } else if (VideoPlayHelper.isExpiredByTime(lessonDetail.videoExpireFlag, lessonDetail.videoExpire)) {
                    StatManager.trackEventWithParams("LIVE_CHAPTER_PLAYBACK_EXPIRED_CLICKED", "lesson_id", "" + lessonDetail.lessonId);
                    ToastUtil.show(getString(R.string.live_base_playback_expire_common_text));
                } else {
		    // With no playback jump URL, a PlayVideoInfo built from the lesson is played through
		    // VideoPlayHelper; otherwise the URL is handed to LivePageJumper.
		    if (TextUtils.isEmpty(lessonDetail.jmpUrlForPlayback)) {
                        PlayVideoInfo info = new PlayVideoInfo(lessonDetail);
                        VideoPlayHelper.play(this, info, lessonDetail.jmpUrlForPlayback, "chapter");
            		} else {
			    LivePageJumper.jump(this, lessonDetail.jmpUrlForPlayback);
            		}
                }
            } else{
            	// Lessons whose status is still not started or live end up here.
            	ToastUtil.show("可缓存的回放正在生成中，请耐心等待");
            }
            
            break;
        case 6://练习
            LiveLogger.debug("ChapterDetailActivity.onClickMainItem isEnable=[" + isEnable + "] " + (!isEnable ? "不能提交作业" : ""));
            // Type 6 does nothing except show this toast when disabled.
            if (!isEnable) ToastUtil.show("练习需在结课前提交哦");
            break;
        case 7://进入教室
            // lessonStartTime is in seconds, so the current millis are divided by 1000. The
            // classroom opens once the start is at most 1800 s away: a gap of 1200 s opens it,
            // while 2400 s shows the wait toast. Lessons that have already started give a negative
            // gap and also open.
            if ((lessonDetail.lessonStartTime - TimeUtils.currentTimeMillis() / 1000) <= 1800) {
                // 1301 is one of the request codes that onActivityResult reloads the details on.
                ARouter.getInstance().navigation(TeachingUIService.class).openCourseWithExtra(ChapterDetailActivity.this, courseId, lessonDetail.lessonId, false,
                        lessonDetail.lessonTime, 1301, "4");
            }
            else {
                ToastUtil.show("教室将在课前30分钟开放，再等等哟");
            }
            break;
        case 12:
            if (!isEnable){
                LiveLogger.info("test 章节详情...不可点击....");
            }
            break;
        }
    }

    /**
     * Sets up the title bar. The right-side feedback text opens robot chat with a query that
     * carries the course id.
     */
    private void initChapterTitleBar() {
    	setTitleBarText("章节详情");
    	setContentBackgroundColor(Color.parseColor("#f6f6f6"));
        setTitleLineVisible(false);
        setRightText("反馈");
        ((TextView) getRightTextView()).setTextColor(getResources().getColor(R.color.common_gray_level_2));
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWebNavigator.openRobotChat(ChapterDetailActivity.this, "fr=chapterlist&courseId=" + courseId, "chapterlist");
                StatManager.trackEvent("LIVE_COURSE_PAGE_USER_FEEDBACK");
            }
        });
    }

    /**
     * Shows the loading state and fetches the details. On success it stores lessonDetail, switches
     * to the main view and rebuilds the header, the item list and the countdown in that order. The
     * returned request replaces netRequest.
     */
    public void loadLessonDetail() {
        switchListViewUtil.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        
        netRequest = NetRequestHelper.sendRequest(this, Lessondetail$Input.buildInput(courseId, lessonId),
                new NetResponseListener() {
                	@Override
                	public void onResponse(Object object) {
                	    onLessonDetail((Lessondetail) object);
                	}
                    
                	void onLessonDetail(final Lessondetail result) {
                		lessonDetail = result;
                    	switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    	showHeader(result);
                    	showItemList(result);
                    	startCountdown(result);
                	}
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        boolean isNetAvailable = NetworkUtils.isNetworkAvailable();
                        // With the network available, the generic error view is shown; without it,
                        // a toast is added and the no-network view is shown.
                        if (isNetAvailable || switchListViewUtil == null) {
                            switchListViewUtil.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
                        } else {//无网络
                            Toast.makeText(ChapterDetailActivity.this, R.string.common_no_network, Toast.LENGTH_SHORT).show();
                            switchListViewUtil.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                        }
                    }
                });
    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so repeat calls from
     * onResume and reloads replace the whole list.
     */
    void showItemList(Lessondetail lessonDetail) {
    	List<ChapterItem> items = dataBuilder.buildStudyItems(lessonDetail);
    	
    	itemAdapter = new ChapterChildAdapter(this);
    	itemAdapter.setItems(items);
    	itemAdapter.setChildClickListener(this);
    	
    	itemListView.setAdapter(itemAdapter);
    }
    
    /**
     * Fills the title, time and teacher texts, makes the course-home row visible and rebuilds the
     * main list adapter from buildReviewItems.
     */
    void showHeader(Lessondetail lessonDetail) {
    	titleText.setText(lessonDetail.lessonName);
    	timeText.setText(lessonDetail.lessonTime);
    	teacherNameText.setText(getString(R.string.chapter_teacher_title, lessonDetail.teacherName));

        lessonDetailLayout.setVisibility(View.VISIBLE);
        lessonDetailText.setText(String.format("课程主页：%s", lessonDetail.courseName));
        List<ChapterItem> items = dataBuilder.buildReviewItems(lessonDetail);

        mainAdapter = new MainChapterAdapter(this);
        mainAdapter.setItems(items);
        mainAdapter.setMainClickListener(this);
        mainListView.setAdapter(mainAdapter);
    }

    /**
     * Cancels the held request and the countdown so that their callbacks stop after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netRequest != null) {
            netRequest.cancel();
        }
        
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    @Override
    protected void onPause() {
        // The playback listener is only registered between onResume and onPause.
        super.onPause();
        PlaybackScheduleManager.getInstance().setListener(null);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// A new ChapterDetailListener is set on every resume. When data is already loaded, the
    	// header and lists are rebuilt from it without a network request.
    	PlaybackScheduleManager.getInstance().setListener(new ChapterDetailListener(this));
    	if (lessonDetail != null) {
    	    showHeader(lessonDetail);
    	    showItemList(lessonDetail);
    	}
    }
    /**
     * Checks in order for a missing download URL, an expired video, a lesson not yet scheduled and
     * an already scheduled lesson. The lookup key is the lesson id as a string, the same key used
     * by startCacheDownload and openDownloadMonitor.
     */
    void downloadPlayback() {
        if (TextUtils.isEmpty(lessonDetail.downloadVideo)) {
            ToastUtil.show(getString(R.string.live_base_playback_empty_text));
        } else if (VideoPlayHelper.isVideoExpired(lessonDetail)) {
            StatManager.trackEventWithParams("LIVE_CHAPTER_PLAYBACK_EXPIRED_CLICKED", "lesson_id", "" + lessonDetail.lessonId);
            ToastUtil.show(getString(R.string.live_base_playback_expire_download_text));
        } else if (PlaybackScheduleManager.getInstance().findPlaybackItem("" + lessonDetail.lessonId) == null) {//download playback
            LiveFileHelper.checkDownloadAllowed(this, new ResultCallback() {

                @Override
                public void callback(Object param) {
                    // The download check reports success as the string "true"; any other value,
                    // including null, starts nothing.
                    if (param != null && param.equals("true")) {
                        startCacheDownload();
                    }

                }
            }, lessonDetail.downloadVideoByte);
        } else {
            openDownloadMonitor();
        }
    }

    /**
     * Adds the playback schedule on a new background thread, then opens the download monitor and
     * dismisses the dialog from that same thread.
     */
    void startCacheDownload() {
        final WaitingDialog dialog = WaitingDialog.showDialog(this, "加入缓存中...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                PlaybackScheduleManager.getInstance().addPlaybackSchedule("" + lessonDetail.lessonId, lessonDetail.downloadVideoByte,
                        lessonDetail.lessonName, lessonDetail.videoExpire, courseId, lessonDetail.lessonIndex,
                        lessonDetail.courseName, lessonDetail.courseTag, lessonDetail.jmpUrlForPlayback, lessonDetail.jmpUrlForCourseIndex);
                openDownloadMonitor();
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Opens the download monitor focused on this lesson's task, whose id is the lesson id as a
     * string.
     */
    final void openDownloadMonitor() {
        try {
            int taskid = lessonDetail.lessonId;

            Bundle bundle = new Bundle();
            bundle.putString("select_task_id", "" + taskid);

            startActivity(FunctionRouter.createIntent(Function.DOWNLOAD_MONITOR, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * With the survey switch on, a playback notice is toasted if present; otherwise the live test
     * opens by URL or router. With the switch off, only examInfo.status 3 opens the exam page, and
     * other statuses do nothing.
     */
    private void handleExam(Lessondetail lessonDetail) {
        if (lessonDetail.surverSwitch == 1) {
            if (lessonDetail.examSurver.isShowPlayBack == 1 && !TextUtils.isEmpty(lessonDetail.examSurver.playbackStr)) {
                ToastUtil.show(lessonDetail.examSurver.playbackStr);
            } else {
                if (TextUtils.isEmpty(this.lessonDetail.jmpUrlForLiveTest)) {
                    try {
                        FunctionRouter.performAction(Function.ENTER_LIVETEST_ROUTER,this,this.lessonDetail.lessonId,this.lessonDetail.courseId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    LivePageJumper.jump(this, this.lessonDetail.jmpUrlForLiveTest);
                }
            }

        } else {
            if (lessonDetail.examInfo.status == 3) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("INPUT_URL", lessonDetail.examInfo.examUrl);
                    startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the lesson report URL in the routed web activity; exceptions are printed and ignored.
     */
    private void openCourseReport(Lessondetail lessonDetail) {
        try {
            StatManager.trackEventWithParams("LIVE_COURSE_REPORT_CLICKED", "courseId", "" + courseId, "lessonId", "" + lessonDetail.lessonId);
            Bundle bundle = new Bundle();
            bundle.putString("INPUT_URL", lessonDetail.lessonReport);
            startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the cached handout PDF if a non-empty file exists, and otherwise downloads
     * lessonAttached first. The cache name is built from both ids: course 12 and lesson 34 give
     * ppt_12_34_pdd.pdf in the cache directory.
     */
    private void openPreview(Lessondetail lessonDetail) {
        StatManager.trackEventWithParams("LIVE_CLICK_CHECK_PREVIEW", "courseId", "" + courseId, "lessonId", "" + lessonDetail.lessonId);
        String fileName = String.format("ppt_%d_%d_pdd", courseId, lessonDetail.lessonId);
        final File pdfFile = new File(DirectoryManager.getDirectory(DirectoryType.CACHE), fileName + ".pdf");
        if (pdfFile.exists() && pdfFile.length() > 0) {
            ToastUtil.show("讲义下载成功:" + pdfFile.getPath());
            try {
                startActivity(LiveFileHelper.createPdfIntent(pdfFile.getPath()));
            } catch (Exception e) {
                ToastUtil.show("请下载pdf阅读器打开文档");
            }
        } else {
            // Only one request is held, so this cancels whatever netRequest is still running,
            // including an unfinished detail load.
            if (netRequest!=null){
                netRequest.cancel();
            }
            final com.syronix.dialogs.WaitingDialog dialog = WaitingDialog.showDialog(ChapterDetailActivity.this, "数据获取中……");
            netRequest = NetRequestHelper.downloadFile(this, lessonDetail.lessonAttached,
                    new NetResponseListener() {
                        @Override
                        public void onResponse(Object object) {
                            onFileDownloaded((File) object);
                        }

                        void onFileDownloaded(File file) {
                            // The download is moved to the cache name only when that name is free
                            // and the download is non-empty, so a later tap can find it.
                            if (!pdfFile.exists() && file.exists() && file.length() > 0) {
                                file.renameTo(pdfFile);
                            }
                            dialog.dismiss();
                            ToastUtil.show("讲义下载成功:" + pdfFile.getPath());
                            try {
                                startActivity(LiveFileHelper.createPdfIntent(pdfFile.getPath()));
                            } catch (ActivityNotFoundException ae) {
                                ToastUtil.show("请下载pdf阅读器打开文档");
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            error.printStackTrace();
                            ToastUtil.show("讲义下载失败");
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Opens the end-of-class handout URL in the routed web activity; exceptions are printed and
     * ignored.
     */
    private void openFinishLecture(Lessondetail lessonDetail) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("INPUT_URL", lessonDetail.finishLecturePdf);
            startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1300, 1301 and 1302 reload the details; 1301 and 1302 are the codes passed
        // when entering the classroom and when evaluating.
        if(requestCode== 1301
                ||requestCode== 1300
                ||requestCode==1302){
            loadLessonDetail();
        }
    }
    /**
     * Converts the seconds until the start into milliseconds with a 1 s tick: a lesson 90 s away
     * gives a 90000 ms timer.
     */
    void startCountdown(Lessondetail result) {
    	long time = result.lessonStartTime - TimeUtils.currentTimeMillis() / 1000;
    	// 重新加载时先停掉旧的倒计时
    	if (countDownTimer != null) {
    	    countDownTimer.cancel();
    	}
    	countDownTimer = new ChapterCountdownTimer(this, time * 1000, 1000);
    	countDownTimer.bindActivity(this);
    	countDownTimer.start();
    }
    
    /**
     * Every BusEvent delivered to this subscriber on the main thread triggers a full reload,
     * whatever the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 24)
    public void refreshData(BusEvent even) {
        loadLessonDetail();
    }
}
