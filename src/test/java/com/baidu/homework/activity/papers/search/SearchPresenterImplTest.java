package com.baidu.homework.activity.papers.search;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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
        SearchPresenterImpl presenter = new SearchPresenterImpl(activity, view);
        final ListView list = (ListView) activity.findViewById(R.id.paper_search_list);

        presenter.submitSearch("数学");
        TestBackend.waitUntil(() -> !view.getState().isLoading);
        assertEquals(2, list.getAdapter().getCount());

        presenter.loadMore(false);
        TestBackend.waitUntil(() -> !view.getState().isLoading);
        assertEquals(2, list.getAdapter().getCount());
    }
}
