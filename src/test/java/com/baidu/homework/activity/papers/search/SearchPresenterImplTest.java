/*
 * Runs the paper search screen against a TestBackend serving stubs/backend/data, whose search
 * reply holds two papers. One test drives SearchPresenterImpl directly and checks that a follow-up
 * load does not duplicate rows in the list. The other types and taps submit in the real screen and
 * checks that the hint request does not cancel the search. Loading is judged by the view's state,
 * isLoading, rather than by the network.
 */
package com.baidu.homework.activity.papers.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The test papers' search (G21): the shipped stand-in data answers two papers. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterImplTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend(new File("stubs/backend/data"));
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFreshLoadOverShownResultsShowsPageOneOnce() throws Exception {
        PaperSearchActivity activity = Robolectric.buildActivity(PaperSearchActivity.class,
                PaperSearchActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 2, 4, 1, "北京")).setup().get();
        final PaperSearchView view = (PaperSearchView) activity.findViewById(R.id.search_view);
        // This presenter is built on the activity's own view, so its calls render into the same
        // list the test counts.
        SearchPresenterImpl presenter = new SearchPresenterImpl(activity, view);
        final ListView list = (ListView) activity.findViewById(R.id.paper_search_list);

        presenter.submitSearch("数学");
        TestBackend.waitUntil(() -> !view.getState().isLoading);
        // Two rows, one for each paper in the reply.
        assertEquals(2, list.getAdapter().getCount());

        // A load over shown results must leave the count at 2, not 4 from adding page one again.
        presenter.loadMore(false);
        TestBackend.waitUntil(() -> !view.getState().isLoading);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aSearchTappedRightAfterTypingIsNotCancelledByTheHint() throws Exception {
        PaperSearchActivity activity = Robolectric.buildActivity(PaperSearchActivity.class,
                PaperSearchActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 2, 4, 1, "北京")).setup().get();
        final PaperSearchView view = (PaperSearchView) activity.findViewById(R.id.search_view);

        ((TextView) activity.findViewById(R.id.paper_search_input)).setText("数学");
        activity.findViewById(R.id.paper_search_submit).performClick();
        // 300 ms of looper time lets delayed work queued by typing, such as the hint, run after
        // the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestBackend.settle();
        // a hint asked after the search cancels it, unless the search's reply came back first
        assertEquals("only the search is asked", 1, backend.server.requests().size());
        assertFalse("the search's reply is shown", view.getState().isLoading);
        // Both papers are in the state's result list, so the search's reply was kept.
        assertEquals(2, view.getState().searchResultList.size());
    }
}
