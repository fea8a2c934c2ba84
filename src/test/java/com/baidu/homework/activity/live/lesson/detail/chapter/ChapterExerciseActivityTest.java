/*
 * Tests the chapter exercise pages that 课后复习 opens when the chapter's exercise is not yet done.
 * setUp copies the exercises data with every finishStatus 1 in the exercise list response turned
 * into 0, which makes the same row open the exercise instead of the result page
 * ChapterResultActivityTest sees. openExercise goes through ChapterDetailActivity and builds the
 * exercise page from the intent it starts. The tests then answer by clicking option texts and
 * check the submitted answers, the result intent and the operate button's state.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.detail.chapterresult.ChapterResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** Chapter exercises (G7): a chapter not done yet opens its exercise pages from 课后复习. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseActivityTest {
    /**
     * Gives setUp a fresh folder for the changed copy of the exercises data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // String.replace changes every finishStatus 1 in the file, not just the first.
        String path = "course/exercise/getengexerciselist.json";
        String list = new String(Files.readAllBytes(Paths.get("src/test/resources/exercises/" + path)), StandardCharsets.UTF_8);
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "exercises", path,
                list.replace("\"finishStatus\":1", "\"finishStatus\":0")));
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The two-question exercise of lesson 4001, opened from its chapter's 课后复习. */
    private ChapterExerciseActivity openExercise() throws Exception {
        final ChapterDetailActivity chapter = Robolectric.buildActivity(ChapterDetailActivity.class,
                ChapterDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 3001, 4001, "")).setup().get();
        // The lesson detail has to come back and settle before the 课后复习 row can be clicked.
        TestBackend.waitUntil(() -> backend.request("/course/lesson/lessondetail") != null);
        TestBackend.settle();
        TestBackend.clickText(chapter.getWindow().getDecorView(), "课后复习");
        TestBackend.waitUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ChapterExerciseActivity.class, shadowOf(chapter).getNextStartedActivity()).setup().get();
    }

    @Test
    public void oneRightOneWrongSubmitsBothAnswersAndOpensTheResult() throws Exception {
        final ChapterExerciseActivity exercise = openExercise();
        View root = exercise.getWindow().getDecorView();
        // apple answers the first question right; Good night answers the second wrong.
        TestBackend.clickText(root, "apple");
        TestBackend.clickText(root, "提交");
        TestBackend.clickText(root, "下一题");
        TestBackend.clickText(root, "Good night");
        TestBackend.clickText(root, "提交");
        ArrayList<View> marks = new ArrayList<>();
        // Exactly one wrong mark, naming the right answer to the second question.
        root.findViewsWithText(marks, "回答错误，正确答案：Good morning", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, marks.size());
        // 完成 on the last page submits and starts the result page.
        TestBackend.clickText(root, "完成");
        TestBackend.waitUntil(() -> shadowOf(exercise).peekNextStartedActivity() != null);

        // Decoded so the JSON answer list can be matched literally: both exercises, 901 then 902,
        // each with the option text chosen.
        assertTrue(URLDecoder.decode(backend.request("/course/exercise/submitenglishexercise"), "UTF-8").contains(
                "answerList=[{\"exerciseId\":901,\"result\":\"apple\"},{\"exerciseId\":902,\"result\":\"Good night\"}]"));
        Intent result = shadowOf(exercise).getNextStartedActivity();
        assertEquals(ChapterResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page is told 1 right of 2.
        assertEquals(1, result.getIntExtra("right_num", -1));
        assertEquals(2, result.getIntExtra("total_num", -1));
    }

    @Test
    public void submitWaitsForAChoiceAndTheLastPageFinishes() throws Exception {
        ChapterExerciseActivity exercise = openExercise();
        View root = exercise.getWindow().getDecorView();
        TextView button = (TextView) exercise.findViewById(R.id.tv_drag_exercise_operate);
        // Before a choice the button is disabled, so a click does nothing and buttonState stays 1.
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(1, exercise.buttonState);
        TestBackend.clickText(root, "apple");
        assertTrue(button.isEnabled());
        TestBackend.clickText(root, "提交");
        // a submitted page's options no longer choose
        TestBackend.clickText(root, "pear");
        assertEquals("下一题", button.getText().toString());
        TestBackend.clickText(root, "下一题");
        // goNext() is called directly on top of the click; afterwards the button reads 完成, the
        // last page's label.
        exercise.goNext();
        assertEquals("完成", button.getText().toString());
    }
}
