/*
 * Tests what the rows of a chapter page open when the exercises data is used unchanged.
 * openChapter builds ChapterDetailActivity for lesson 4001 and waits until the lesson detail was
 * asked for and settled, so the rows can be clicked. 课后复习 on a done exercise opens the result
 * page, whose retry opens the exercise again; 背单词 opens the word page, whose speaker must come
 * back when the pronunciation fails to download.
 */
package com.baidu.homework.activity.live.lesson.detail.chapterresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.detail.chapter.ChapterDetailActivity;
import com.baidu.homework.activity.live.lesson.detail.chapter.ChapterExerciseActivity;
import com.baidu.homework.activity.live.lesson.detail.reciteword.WordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chapter exercise and result, recite words (G7): opened from the chapter's rows. */
@RunWith(RobolectricTestRunner.class)
public class ChapterResultActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("exercises");
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The chapter page with its rows, after the lesson detail came back. */
    private ChapterDetailActivity openChapter() throws Exception {
        ChapterDetailActivity chapter = Robolectric.buildActivity(ChapterDetailActivity.class,
                ChapterDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 3001, 4001, "")).setup().get();
        TestBackend.waitUntil(() -> backend.request("/course/lesson/lessondetail") != null);
        TestBackend.settle();
        return chapter;
    }

    @Test
    public void aDoneAfterClassExerciseShowsItsResultAndRetryOpensTheExercise() throws Exception {
        final ChapterDetailActivity chapter = openChapter();
        TestBackend.clickText(chapter.getWindow().getDecorView(), "课后复习");
        TestBackend.waitUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);
        // The 课后复习 row asks for the English exercise list with purpose=5.
        assertTrue(backend.request("/course/exercise/getengexerciselist").contains("purpose=5"));
        Intent intent = shadowOf(chapter).getNextStartedActivity();
        assertEquals(ChapterResultActivity.class.getName(), intent.getComponent().getClassName());

        ChapterResultActivity result = Robolectric.buildActivity(ChapterResultActivity.class, intent).setup().get();
        // The result page reports 2 questions done and 1 right, and shows +20 as its score
        // animation text.
        assertEquals("你完成了2道题，答对1道",
                ((TextView) result.findViewById(R.id.textview_live_chapter_result_accuracy)).getText().toString());
        assertEquals("+20", ((TextView) result.findViewById(R.id.tv_score_anim)).getText().toString());
        result.findViewById(R.id.img_live_chapter_result_retry).performClick();
        Intent retry = shadowOf(result).getNextStartedActivity();
        assertEquals(ChapterExerciseActivity.class.getName(), retry.getComponent().getClassName());
        // Retry passes on purpose 5, the same as the list request above.
        assertEquals(5, retry.getIntExtra("INPUT_PURPOSE", 0));
    }

    @Test
    public void reciteWordsOpensWithTheLessonsWords() throws Exception {
        final ChapterDetailActivity chapter = openChapter();
        TestBackend.clickText(chapter.getWindow().getDecorView(), "背单词");
        TestBackend.waitUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chapter).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), intent.getComponent().getClassName());
        WordActivity words = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        // The word page starts at position 1.
        assertEquals("1", ((TextView) words.findViewById(R.id.tv_current_position)).getText().toString());
        TestBackend.clickText(words.getWindow().getDecorView(), "apple");
    }

    @Test
    public void aPronunciationThatCannotBeDownloadedGivesTheSpeakerBack() throws Exception {
        final ChapterDetailActivity chapter = openChapter();
        TestBackend.clickText(chapter.getWindow().getDecorView(), "背单词");
        TestBackend.waitUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);
        WordActivity words = Robolectric.buildActivity(WordActivity.class, shadowOf(chapter).getNextStartedActivity()).setup().get();
        // the test data has no pronunciation files, so the download fails
        words.findViewById(R.id.rl_english_sound_mark).performClick();
        final View speaker = words.findViewById(R.id.pronounce_view_english);
        // Right after the tap the speaker shows its progress indicator.
        assertEquals(View.VISIBLE, speaker.findViewById(R.id.pi_progress).getVisibility());
        // Once the download fails the progress indicator is gone and the speaker image is visible
        // again.
        TestBackend.waitUntil(() -> speaker.findViewById(R.id.pi_progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, speaker.findViewById(R.id.pi_img).getVisibility());
    }
}
