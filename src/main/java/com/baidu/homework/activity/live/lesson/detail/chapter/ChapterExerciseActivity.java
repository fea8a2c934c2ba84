/*
 * Runs a paged exercise session from a question list passed in the intent: each page is answered,
 * checked and recorded, and then the whole set is submitted. onCreate reads the extras, copies the
 * list into CourseExerciseModel objects and wires the views. The pager and a four-state operate
 * button then drive onSubmitPressed, goNext and submitExercise in turn. Answers build up in result
 * and correctCount, which those steps share, and a successful submit opens the result screen and
 * closes this one. The back button and the back key both go through onQuitPressed, which asks for
 * confirmation until the set has been submitted.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.chapterresult.ChapterResultActivity;
import com.baidu.homework.activity.live.lesson.detail.widget.AlphaPageTransformer;
import com.baidu.homework.activity.live.lesson.detail.widget.ExerciseExitSimpleDialog;
import com.baidu.homework.activity.live.lesson.detail.widget.PlaceholderWidget;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist$ListItem;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist$ListItem$OptionListItem;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist$ListItem$QuestionListItem;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework.livecommon.model.CourseExerciseModel$OptionListItem;
import com.baidu.homework.livecommon.model.CourseExerciseModel$QuestionListItem;
import com.baidu.homework.livecommon.model.CourseExerciseResultModel;
import com.baidu.homework.livecommon.model.CourseExerciseResultModel$ResultItem;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.PressScaleImageView;
import com.baidu.homework.livecommon.widget.PressScaleTextView;
import com.baidu.homework.livecommon.widget.viewpager.NoScrollViewPager;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.WaitingDialog;

import java.util.ArrayList;

public class ChapterExerciseActivity extends LiveBaseActivity {
    private PlaceholderWidget placeholderWidget;
    TextView indexText;
    private TextView totalText;
    private PressScaleTextView operateButton;
    private NoScrollViewPager pager;
    private PressScaleImageView backButton;

    /**
     * Number of exercise pages, fixed once buildExerciseModels has run; the last page has index
     * totalCount - 1.
     */
    int totalCount;
    /**
     * Zero-based index of the page on screen, kept in step by onPageSelected and used to pick the
     * exercise to check.
     */
    int currentIndex;

    private MediaPlayer player;
    private long startTime;
    int courseId, lessonId, purpose;
    /**
     * Right answers so far; each correct submit adds one, and the total goes to the result screen.
     */
    int correctCount = 0;
    Courseexercisegetengexerciselist exerciseData;
    private CourseExerciseResultModel result;
    private ChapterPagerAdapter pagerAdapter;
    /**
     * Built in the same order as exerciseData.list, so a pager position is also an index into this
     * list.
     */
    ArrayList<CourseExerciseModel> exerciseList = new ArrayList<CourseExerciseModel>();
    /**
     * Set to true only after a successful submit; onQuitPressed then closes without asking.
     */
    boolean finished = false;
    int buttonState = 1;//1提交(不可点)，2提交，3下一题，4完成
    /**
     * The option word chosen on the current page (ChapterPagerAdapter sets it).
     */
    String choice;

    /**
     * These keys must match the ones read in readIntentExtras; a null or empty data list makes
     * onCreate close the screen at once.
     */
    public static Intent createIntent(Context context, int courseId, int lessonId, int purpose, Courseexercisegetengexerciselist data) {
        // The extras carry the course, the lesson, the purpose and the whole question list, which
        // goes in as a Serializable.
        Intent intent = new Intent(context, ChapterExerciseActivity.class);
        intent.putExtra("INPUT_NEED_LANDSCAPE", true);
        intent.putExtra("INPUT_COURSE_ID", courseId);
        intent.putExtra("INPUT_LESSON_ID", lessonId);
        intent.putExtra("INPUT_PURPOSE", purpose);
        intent.putExtra("INPUT_DATA", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.live_base_drag_exercise_activity);
        setTitleBarVisible(false);
        // Full-screen window whose layout may cover the whole screen and extend past its limits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The extras must be read before the check below, which tests what they filled in.
        readIntentExtras();

        // A missing list, or one with no exercises, shows an error toast and closes the screen
        // without setting up any views.
        if (exerciseData == null || exerciseData.list.size() == 0) {
            ToastUtil.show("参数错误");
            this.finish();
        } else {
            // The models must come first, because initViews reads totalCount for the counter and
            // builds the pager adapter.
            buildExerciseModels();
            initViews();
            startTime = System.currentTimeMillis();
            if (player != null) {
                player.setLooping(false);
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Absent ids fall back to 0.
            courseId = intent.getIntExtra("INPUT_COURSE_ID", 0);
            lessonId = intent.getIntExtra("INPUT_LESSON_ID", 0);
            purpose = intent.getIntExtra("INPUT_PURPOSE", 0);
            // Null when the extra is absent, and the check in onCreate then closes the screen.
            exerciseData = (Courseexercisegetengexerciselist) intent.getSerializableExtra("INPUT_DATA");
        }
    }

    /**
     * Copies each network item into a fresh CourseExerciseModel, with new question objects holding
     * desc and pic and new option objects holding word and pic. It then fixes totalCount and
     * creates an empty result, so recorded answers start empty.
     */
    private void buildExerciseModels() {
        for (Courseexercisegetengexerciselist$ListItem item : exerciseData.list) {
            CourseExerciseModel model = new CourseExerciseModel();
            model.exerciseId = item.exerciseId;
            model.exerciseType = item.exerciseType;
            model.questionTitle = item.questionTitle;
            //copy question list
            model.questionList = new ArrayList<CourseExerciseModel$QuestionListItem>();
            for (Courseexercisegetengexerciselist$ListItem$QuestionListItem o : item.questionList) {
                CourseExerciseModel$QuestionListItem q = new CourseExerciseModel$QuestionListItem();
                q.desc = o.desc;
                q.pic = o.pic;
                model.questionList.add(q);
            }
            //copy option list
            model.optionList = new ArrayList<CourseExerciseModel$OptionListItem>();
            for (Courseexercisegetengexerciselist$ListItem$OptionListItem o : item.optionList) {
                CourseExerciseModel$OptionListItem q = new CourseExerciseModel$OptionListItem();
                q.word = o.word;
                q.pic = o.pic;
                model.optionList.add(q);

            }
            model.answer = item.answer;

            exerciseList.add(model);
        }

        totalCount = exerciseList.size();
        result = new CourseExerciseResultModel();
    }

    private void initViews() {
        placeholderWidget = new PlaceholderWidget();
        //back button   iv_drag_exercise_back
        backButton = (PressScaleImageView) findViewById(R.id.iv_drag_exercise_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQuitPressed();
            }
        });

        //index  tv_drag_exercise_index
        indexText = (TextView) findViewById(R.id.tv_drag_exercise_index);
        //total  tv_drag_exercise_total
        totalText = (TextView) findViewById(R.id.tv_drag_exercise_total);
        // The counter starts at page 1, for example 1/5 with five exercises; onPageSelected
        // rewrites the first part as the page changes.
        indexText.setText("1/");
        totalText.setText("" + totalCount);
        //operate button  tv_drag_exercise_operate
        operateButton = (PressScaleTextView) findViewById(R.id.tv_drag_exercise_operate);
        // The button starts as a disabled submit and becomes clickable only once state 2 is set.
        setButtonState(1);
        //pager   pager_drag_exercise_content
        pager = (NoScrollViewPager) findViewById(R.id.pager_drag_exercise_content);
        // With swiping turned off, goNext's setCurrentItem is what moves the pages within this
        // class.
        pager.setNoScroll(true);
        pager.setPageTransformer(false, new AlphaPageTransformer());
        pagerAdapter = new ChapterPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // onSubmitPressed and goNext read this index, so it must follow the visible page.
                currentIndex = i;
                indexText.setText((i + 1) + "/");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //button listener

        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 1 has no case, so a click in that state does nothing.
                switch (buttonState) {
                    case 2:
                        onSubmitPressed();
                        break;
                    case 3:
                        goNext();
                        break;
                    case 4:
                        submitExercise();
                        break;
                }
            }
        });

    }

    /**
     * Checks the choice against the page's answer, keeps it for submitExercise, counts a right
     * one and marks the page; then the button offers the next page, or finish on the last.
     */
    final void onSubmitPressed() {
        CourseExerciseModel model = exerciseList.get(currentIndex);
        // String.equals returns false for a null choice, so a page with nothing chosen counts as
        // wrong.
        boolean right = model.answer.equals(choice);
        // One entry is added per submit, in page order; submitExercise sends these entries as
        // JSON.
        result.items.add(new CourseExerciseResultModel$ResultItem(model.exerciseId, choice));
        if (right) {
            correctCount++;
        }
        pagerAdapter.showResult(currentIndex, right);
        // With five exercises, submitting at index 3 gives state 3 (next), and submitting at index
        // 4 gives state 4 (finish).
        setButtonState(currentIndex < totalCount - 1 ? 3 : 4);
    }

    /**
     * While a page follows currentIndex, this moves one page on and resets the button to
     * disabled submit; otherwise it switches the button to finish (state 4).
     */
    final void goNext() {
        // Logged on every next click, tagged with the lesson id.
        StatManager.sendEventTag("LIVE_REVIEW_NEXT_CLICKED", "lesson_id", "" + lessonId);
        // With five pages, index 2 moves to 3; at index 4 the button only switches to finish.
        if (currentIndex < totalCount - 1) {
            pager.setCurrentItem(currentIndex + 1);
            setButtonState(1);
        } else {
            //完成
            setButtonState(4);
        }
    }

    final void submitExercise() {
        // The waiting dialog stays up until one of the two callbacks dismisses it.
        final WaitingDialog dialog = WaitingDialog.show(this, "加载中...");

        // The answers in result.items are sent as Gson JSON together with lessonId and purpose;
        // the last three arguments are passed as 0.
        NetRequestHelper.request(this,
                Exercise_submitenglishexercise$Input.buildInput(lessonId,
                        purpose, new com.google.gson.Gson().toJson(result.items), 0, 0, 0),
                new NetResponseListener<Exercise_submitenglishexercise>() {
                    @Override
                    public void onResponse(Exercise_submitenglishexercise response) {
                        showResult(response);
                    }

                    public void showResult(Exercise_submitenglishexercise response) {
                        dialog.dismiss();
                        finished = true;
                        // A finishStatus of 2 maps to 1 for the result screen; 1 and any other
                        // value map to 0.
                        int resultStatus = 0;
                        if (exerciseData.finishStatus == 1) {
                            resultStatus = 0;
                        } else if (exerciseData.finishStatus == 2) {
                            resultStatus = 1;
                        }

                        String exerciseDesc = "你完成了" + exerciseList.size() + "道题，答对" + correctCount + "道";
                        // Passes both counts and the original list; the finish call right after it
                        // ends this screen.
                        startActivity(ChapterResultActivity.createIntent(ChapterExerciseActivity.this, courseId, lessonId, purpose, resultStatus, correctCount, exerciseList.size(),exerciseData,true));
                        finish();
                    }

                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(final NetError err) {
                        // On error the screen stays with the button on finish, so tapping it again
                        // resends the same answers.
                        dialog.dismiss();
                        ToastUtil.show(err.getErrorCode().getErrorInfo());
                    }
                });

    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        switch (key) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here, so the default close cannot bypass the quit confirmation.
                onQuitPressed();
                return true;
            default:
                return super.onKeyDown(key, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Stores the state that the click handler reads and updates the label. States 3 and 4 leave
     * the enabled flag as it was; in this class they are set by clicks made in state 2 or 3, when
     * the button is already enabled.
     */
    void setButtonState(int value) {
        buttonState = value;
        switch (value) {
            case 1:
                operateButton.setText("提交");
                operateButton.setEnabled(false);
                break;
            case 2:
                operateButton.setText("提交");
                operateButton.setEnabled(true);
                break;
            case 3:
                operateButton.setText("下一题");
                break;
            case 4:
                operateButton.setText("完成");
                break;
        }
    }

    final void onQuitPressed() {
        // Before submission, quitting needs confirmation in the exit dialog; after it, the screen
        // closes at once.
        if (!finished) {
            StatManager.sendEventTag("LIVE_REVIEW_QUIT_CLICKED", "lesson_id", "" + lessonId);
            new ExerciseExitSimpleDialog(this).setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatManager.sendEventTag("LIVE_REVIEW_QUIT_CONFIRM_CLICKED", "lesson_id", "" + lessonId);
                    // Answers recorded so far are not submitted when the user quits this way.
                    ChapterExerciseActivity.this.finish();
                }
            }).show();
        } else {
            StatManager.sendEventTag("LIVE_REVIEW_RESULT_CLOSE_CLICKED", "lesson_id", "" + lessonId);
            finish();
        }
    }
}
