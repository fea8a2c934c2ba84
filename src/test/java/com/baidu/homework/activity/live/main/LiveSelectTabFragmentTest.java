/*
 * Attaches LiveSelectTabFragment to a skin activity while the backend serves a preload config with
 * one HTML page and a null resource list. It then waits for a started service and checks that its
 * input_url_group extra holds exactly that page. The config file overrides the live/data fixtures
 * from a per-test temporary folder, and tearDown stops the backend only when the test created one.
 */
package com.baidu.homework.activity.live.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.baidu.homework.TestBackend;
import com.baidu.homework.common.skin.base.BaseSkinActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The legacy course home's tab screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveSelectTabFragmentTest {
    /**
     * The temporary folder holds the overriding fixture file and is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestBackend backend;

    @After
    public void tearDown() {
        // The backend is created inside the test, so it is still null if the test failed before
        // that point.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void aPreloadConfigWithoutResourcesPreloadsItsPages() throws Exception {
        // Creates the course/hybrid folder that the overriding config file is placed in.
        new File(folder.getRoot(), "course/hybrid").mkdirs();
        // dataWith layers this one getpreloadconf.json over the live/data fixtures. Its null
        // resourceList is the case under test.
        backend = new TestBackend(TestBackend.dataWith(folder.getRoot(), "live/data", "course/hybrid/getpreloadconf.json",
                "{\"errNo\":0,\"errstr\":\"\",\"data\":{\"htmlList\":[\"http://127.0.0.1/static/flipped/course.html\"],\"resourceList\":null}}"));
        FragmentActivity activity = Robolectric.buildActivity(BaseSkinActivity.class).setup().get();
        // commitNow runs the fragment's lifecycle at once, so its config request starts before the
        // wait below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LiveSelectTabFragment(), "live_0").commitNow();

        // The config request and the service start are asynchronous, so the test polls for the
        // started service.
        TestBackend.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            }
        });

        Intent preload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ArrayList<String> pages = preload.getStringArrayListExtra("input_url_group");
        // String.valueOf renders the list as "[...]", so a missing extra would show as "null" and
        // fail.
        assertEquals("[http://127.0.0.1/static/flipped/course.html]", String.valueOf(pages));
    }
}
