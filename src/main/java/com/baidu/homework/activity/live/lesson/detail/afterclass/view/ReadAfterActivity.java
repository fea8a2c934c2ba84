/*
 * Runs a read-after exercise from the intent that createIntent builds: course, lesson, purpose and
 * a serializable exercise list. Each list entry becomes one page of ReadAfterPagerAdapter. The
 * public methods move the pager on, finish the screen, and update the state text and volume bar.
 * When nextStep passes the last page, it opens ChapterResultActivity with the same data and
 * finishes. Both voice players live as long as the activity and are released in onDestroy.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.chapterresult.ChapterResultActivity;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.voice.controller.player.MediaVoicePlayer;
import com.homework.lib_lessondetail.R;

/**
 * 跟读练习: 一页一句(ReadAfterExerciseFragment), 听原音、录音打分, 全部读完进入结果页
 */
public class ReadAfterActivity extends LiveBaseActivity {

    /**
     * createIntent writes these extra keys and onCreate reads them, so the two must stay matched.
     */
    private static final String INPUT_COURSE_ID = "course_id";
    private static final String INPUT_LESSON_ID = "lesson_id";
    private static final String INPUT_PURPOSE = "input_purpose";
    private static final String INPUT_DATA = "input_data";

    /** 播放原音 */
    public MediaVoicePlayer audioPlayer = new MediaVoicePlayer();
    /** 播放自己的录音 */
    public MediaVoicePlayer voicePlayer = new MediaVoicePlayer();

    int courseId;
    int lessonId;
    int purpose;
    ExerciseGetRecordExerciseList exerciseList;
    ViewPager pager;
    ProgressBar volumeBar;
    TextView stateText;

    public static Intent createIntent(Context context, int courseId, int lessonId, int purpose, ExerciseGetRecordExerciseList data) {
        Intent intent = new Intent(context, ReadAfterActivity.class);
        intent.putExtra(INPUT_COURSE_ID, courseId);
        intent.putExtra(INPUT_LESSON_ID, lessonId);
        intent.putExtra(INPUT_PURPOSE, purpose);
        // The list goes in as a Serializable and is read back with getSerializableExtra.
        intent.putExtra(INPUT_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra(INPUT_COURSE_ID, 0);
        lessonId = getIntent().getIntExtra(INPUT_LESSON_ID, 0);
        purpose = getIntent().getIntExtra(INPUT_PURPOSE, 0);
        exerciseList = (ExerciseGetRecordExerciseList) getIntent().getSerializableExtra(INPUT_DATA);
        setContentView(R.layout.live_base_read_after_activity);
        setTitleBarText("跟读练习");
        pager = (ViewPager) findViewById(R.id.live_read_after_pager);
        volumeBar = (ProgressBar) findViewById(R.id.live_read_after_volume);
        stateText = (TextView) findViewById(R.id.live_read_after_state);
        // A null or empty exercise list shows a toast and finishes. The return stops the adapter
        // and the state setup from running on missing data.
        if (exerciseList == null || exerciseList.list == null || exerciseList.list.isEmpty()) {
            ToastUtil.show("暂无跟读内容");
            finish();
            return;
        }
        pager.setAdapter(new ReadAfterPagerAdapter(getSupportFragmentManager(), exerciseList.list, lessonId, purpose));
        // Starts in the idle state: the prompt reads "点击开始跟读" and the volume bar is hidden.
        updateRecordState(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released here, since each one lives as long as the activity.
        audioPlayer.release();
        voicePlayer.release();
    }

    /**
     * 下一句; 最后一句之后打开结果页
     */
    public void nextStep() {
        // With 3 pages on index 2, next is 3, which is not below 3, so the result page opens
        // instead of scrolling.
        int next = pager.getCurrentItem() + 1;
        if (next < pager.getAdapter().getCount()) {
            pager.setCurrentItem(next, true);
        } else {
            startActivity(ChapterResultActivity.createIntent(this, courseId, lessonId, purpose, 0, exerciseList, true));
            // Finishing means Back from the result page does not return to the exercise.
            finish();
        }
    }

    public void goBack() {
        finish();
    }

    /**
     * 录音不可用(没有录音权限)
     */
    public void onRecordUnavailable() {
        ToastUtil.show("请打开录音权限");
        updateRecordState(0);
    }

    /**
     * 0空闲, 1录音中, 2评分中
     */
    public void updateRecordState(int state) {
        // Any state other than 1 or 2 shows the idle prompt.
        stateText.setText(state == 1 ? "录音中…" : state == 2 ? "评分中…" : "点击开始跟读");
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift between
        // states.
        volumeBar.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 录音音量(0到约100)
     */
    public void updateVolume(float volume) {
        // Clamps the volume to 0..100 and then truncates. For example, 130.5 gives 100, -3 gives 0
        // and 42.7 gives 42.
        volumeBar.setProgress((int) Math.min(100, Math.max(0, volume)));
    }
}
