/*
 * Checks that clicking a hot word searches straight away and leaves the suggestion fragment
 * hidden. setUp turns on the static search-trace flag, and tearDown turns it off again so it does
 * not carry into other tests.
 */
package com.baidu.homework.activity.live.search;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course search (E4): a hot word is searched at once, as a history word is. */
@RunWith(RobolectricTestRunner.class)
public class LiveMainSearchActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
        TestBackend.logIn("t-1");
        SearchFlags.enableSearchTrace = true;
    }

    @After
    public void tearDown() {
        SearchFlags.enableSearchTrace = false;
        backend.stop();
    }

    @Test
    public void aHotWordIsSearchedWithoutSuggestions() throws Exception {
        // The screen is opened directly with mode 2 and empty strings.
        Intent intent = LiveMainSearchActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "", "", "");
        LiveMainSearchActivity search = Robolectric.buildActivity(LiveMainSearchActivity.class, intent).setup().get();
        TestBackend.settle();

        // The second argument is left empty.
        search.onHotWordClick("数学", "");
        TestBackend.settle();

        // The fragment field is read directly to check that it is hidden.
        assertTrue(search.sugFragment.isHidden());
    }
}
