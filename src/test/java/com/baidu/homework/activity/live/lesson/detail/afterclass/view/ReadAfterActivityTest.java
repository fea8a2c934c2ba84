/*
 * Tests the read-after flow: the chapter's pre-class exercise, recording a sentence and the scored
 * result dialog, with a TestBackend serving the exercises data. setUp grants the record permission
 * and installs an AudioRecord source so recording works without a microphone. Tests start
 * recording with the voice button, let over a second of real time pass, tap again to stop, and
 * then read the ListenReadDialog or the state text. Two tests build the exercise list in code to
 * set its pass score, and one checks the labels and stars of the score bands directly on the
 * dialog builder.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.detail.chapter.ChapterDetailActivity;
import com.baidu.homework.activity.live.lesson.detail.widget.ListenReadDialog;
import com.baidu.homework.activity.live.lesson.detail.widget.ListenReadDialogBuilder;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList$ListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** Read-after (G6): the chapter's pre-class exercise, a sentence recorded and scored. */
@RunWith(RobolectricTestRunner.class)
public class ReadAfterActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("exercises");
        TestBackend.logIn("t-1");
        // Granted up front so the page records at once instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every read fills the buffer with one repeated two-byte pattern and reports the whole
        // requested size as read.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Steps two bytes at a time and stops when a pair would overrun the range, so with
                // an odd size the last byte stays as it was.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    audioData[i] = (byte) 0x40;
                    audioData[i + 1] = (byte) 0x1f;
                }
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aSentenceFromTheChapterIsRecordedAndScored() throws Exception {
        final ChapterDetailActivity chapter = Robolectric.buildActivity(ChapterDetailActivity.class,
                ChapterDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 3001, 4001, "")).setup().get();
        // Waits for the lesson detail request, then settles so the chapter's rows exist before one
        // is clicked.
        TestBackend.waitUntil(() -> backend.request("/course/lesson/lessondetail") != null);
        TestBackend.settle();
        TestBackend.clickText(chapter.getWindow().getDecorView(), "课前预习");
        TestBackend.waitUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);
        // The 课前预习 row asks for its exercise list with purpose=3.
        assertTrue(backend.request("/course/exercise/getrecordexerciselist").contains("purpose=3"));
        Intent intent = shadowOf(chapter).getNextStartedActivity();
        assertEquals(ReadAfterActivity.class.getName(), intent.getComponent().getClassName());

        ReadAfterActivity readAfter = Robolectric.buildActivity(ReadAfterActivity.class, intent).setup().get();
        // The first exercise's word from the data, apple, is on the page.
        assertEquals("apple", ((TextView) readAfter.findViewById(R.id.tv_readafter_exercise_eng)).getText().toString());
        readAfter.findViewById(R.id.btn_live_base_voice_test).performClick();
        assertEquals("录音中…", readAfter.stateText.getText().toString());
        // Real time, not looper time, passes between the start and stop taps.
        Thread.sleep(1100);
        readAfter.findViewById(R.id.btn_live_base_voice_test).performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ListenReadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This label is the band above 80, per scoresAreLabelledAndStarredInBandsOfTwenty.
        assertEquals("Perfect, 太棒了", ((TextView) dialog.findViewById(R.id.tv_result_text)).getText().toString());
    }

    @Test
    public void aScoreBelowThePassScoreDoesNotMoveOnToTheNextStep() throws Exception {
        // The list is built in code so its single item can carry a pass score of 90.
        ExerciseGetRecordExerciseList list = new ExerciseGetRecordExerciseList();
        ExerciseGetRecordExerciseList$ListItem item = new ExerciseGetRecordExerciseList$ListItem();
        item.word = "apple";
        item.passScore = 90;
        list.list.add(item);
        final ReadAfterActivity readAfter = Robolectric.buildActivity(ReadAfterActivity.class,
                ReadAfterActivity.createIntent(RuntimeEnvironment.getApplication(), 3001, 4001, 3, list)).setup().get();
        readAfter.findViewById(R.id.btn_live_base_voice_test).performClick();
        Thread.sleep(1100);
        readAfter.findViewById(R.id.btn_live_base_voice_test).performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ListenReadDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The score lands in the band above 80, yet, per the test's name, below the pass score of
        // 90.
        assertEquals("Perfect, 太棒了", ((TextView) dialog.findViewById(R.id.tv_result_text)).getText().toString());
        // Tapping next must leave the dialog showing and start no activity.
        dialog.findViewById(R.id.next_question).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(readAfter).getNextStartedActivity());
    }

    @Test
    public void scoresAreLabelledAndStarredInBandsOfTwenty() {
        // Each band edge and the score just above it: 20 gives Fighting and 1 star, 21 and 40 give
        // Come on and 2 stars, and so on up to 81, which gives Perfect and 5 stars; each upper
        // edge belongs to the lower band.
        int[] scores = {20, 21, 40, 41, 60, 61, 80, 81};
        String[] labels = {"Fighting, 要努力啦", "Come on, 继续加油哦", "Come on, 继续加油哦", "Not bad, 不错哦",
                "Not bad, 不错哦", "Congratulations, 棒棒哒", "Congratulations, 棒棒哒", "Perfect, 太棒了"};
        float[] stars = {1, 2, 2, 3, 3, 4, 4, 5};
        for (int i = 0; i < scores.length; i++) {
            Dialog dialog = new ListenReadDialogBuilder(RuntimeEnvironment.getApplication()).setResult(scores[i]).build();
            assertEquals(labels[i], ((TextView) dialog.findViewById(R.id.tv_result_text)).getText().toString());
            // Delta 0, so the star count must match exactly.
            assertEquals(stars[i], ((RatingBar) dialog.findViewById(R.id.rb_result_text)).getRating(), 0f);
        }
    }

    @Test
    public void aRecordingThatGetsNoScoreIn20SecondsCanBeReadAgain() throws Exception {
        ExerciseGetRecordExerciseList list = new ExerciseGetRecordExerciseList();
        ExerciseGetRecordExerciseList$ListItem item = new ExerciseGetRecordExerciseList$ListItem();
        item.word = "apple";
        item.passScore = 60;
        list.list.add(item);
        final ReadAfterActivity readAfter = Robolectric.buildActivity(ReadAfterActivity.class,
                ReadAfterActivity.createIntent(RuntimeEnvironment.getApplication(), 3001, 4001, 3, list)).setup().get();
        readAfter.findViewById(R.id.btn_live_base_voice_test).performClick();
        // Stopped after recording starts, so the score can never arrive.
        backend.stop();
        Thread.sleep(1100);
        readAfter.findViewById(R.id.btn_live_base_voice_test).performClick();
        // Right after stopping, the page waits for a score.
        assertEquals("评分中…", readAfter.stateText.getText().toString());
        // no score within 20 seconds: the sentence can be read again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        assertEquals("点击开始跟读", readAfter.stateText.getText().toString());
        // The submit request was never recorded.
        assertEquals(null, backend.request("/course/exercise/submitenglishexercise"));
    }
}
