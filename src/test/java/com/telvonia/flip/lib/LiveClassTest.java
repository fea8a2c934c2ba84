package com.telvonia.flip.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActionHandler;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.download.LiveDownLoadActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The live class (I1-I3): entered from the H5 hxOpenLiveWindow action, the courseware downloaded
 * from the stand-in and unzipped, the room attended, and the room screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        backend = new TestBackend("live/data");
        TestBackend.logIn("t-1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void enteringFromThePageDownloadsTheCoursewareAndOpensTheRoom() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionHandler.getAction("hxOpenLiveWindow").onAction(page, new JSONObject("{\"liveId\":301,\"extData\":\"\"}"), null);
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent toDownload = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveDownLoadActivity.class.getName(), toDownload.getComponent().getClassName());
        LiveDownLoadActivity download = Robolectric.buildActivity(LiveDownLoadActivity.class, toDownload).setup().get();
        until(() -> shadowOf(download).peekNextStartedActivity() != null);
        assertTrue(new File(DownLoadPaths.getResourcePath()).getPath().endsWith("ppt/index.html"));
        assertNotNull(backend.request("/flipped-classin/room/attendroom"));
        Intent toRoom = shadowOf(download).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), toRoom.getComponent().getClassName());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, toRoom).setup().get();
        for (int i = 0; i < 40; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20); }
    }

    /** Runs the main looper with its clock going on (delayed steps run), until the condition holds. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
