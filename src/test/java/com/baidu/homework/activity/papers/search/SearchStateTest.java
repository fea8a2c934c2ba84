/*
 * Builds a backend from exercises with paperlist.json replaced by an empty, final page, so any
 * search finds nothing. It then checks that the not-found status stays visible with its text after
 * the clear button empties the input.
 */
package com.baidu.homework.activity.papers.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen's state as the presenter copies it from one render to the next (G21). */
@RunWith(RobolectricTestRunner.class)
public class SearchStateTest {
    /**
     * Holds the data folder that dataWith builds; JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // An empty list with hasMore false is the case that shows the not-found status.
        backend = new TestBackend(TestBackend.dataWith(folder.newFolder(), "exercises", "practice/evaluation/paperlist.json",
                "{\"errNo\":0,\"errstr\":\"success\",\"data\":{\"pn\":0,\"rn\":10,\"hasMore\":false,\"list\":[]}}"));
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aSearchThatFoundNothingStillSaysSoAfterTheTextIsCleared() throws Exception {
        PaperSearchActivity activity = Robolectric.buildActivity(PaperSearchActivity.class,
                PaperSearchActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 2, 4, 1, "北京")).setup().get();
        final PaperSearchView view = (PaperSearchView) activity.findViewById(R.id.search_view);
        TextView status = (TextView) activity.findViewById(R.id.paper_search_status);

        ((TextView) activity.findViewById(R.id.paper_search_input)).setText("物理");
        activity.findViewById(R.id.paper_search_submit).performClick();
        // The reply comes back asynchronously; polling isLoading waits until it is rendered.
        TestBackend.waitUntil(() -> !view.getState().isLoading);
        assertEquals("没有找到相关试卷", status.getText().toString());

        // Clearing the text must keep the last search's outcome, so the status is neither hidden
        // nor rewritten.
        activity.findViewById(R.id.paper_search_clear).performClick();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("没有找到相关试卷", status.getText().toString());
    }
}
