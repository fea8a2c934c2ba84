/*
 * Checks two device-check entry points: tapping the device-check row on the Me tab starts
 * DeviceCheckActivity, and the camera check page opens the only camera when it faces front.
 * openFromMeTab starts a TestBackend that serves the given data folder and logs in. It then hosts
 * UserFragment in a BaseActivity, lets the main looper run, clicks the matching menu row and waits
 * for the started intent, whose "supported" extra is expected to follow the server reply. Only
 * openFromMeTab creates the backend, and tearDown stops it.
 */
package com.telvonia.flip.lib.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.UserFragment;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.user.OptionItem;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.ClickThrottle;
import com.telvonia.flip.lib.devicecheck.pages.CameraCheckView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The device check (D3) from the Me tab's row: the server says whether the device is supported.
 * (The check page itself stops on a blanked colour literal of its start page: README "live"; its
 * camera page is built on its own.)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckEntryTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        // The camera test never calls openFromMeTab, so the backend is still null there.
        if (backend != null) backend.stop();
    }

    private Intent openFromMeTab(File data) throws Exception {
        // Each call replaces the field, so one test should open the entry only once, or the
        // earlier backend is never stopped.
        backend = new TestBackend(data);
        TestBackend.logIn("t-1");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Advancing the main looper by a second lets the fragment's posted work run, so the menu
        // list and its adapter are filled before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = (ListView) fragment.getView().findViewById(R.id.menu_list);
        ListAdapter adapter = list.getAdapter();
        // the menu's click throttle keeps the last test's click time (the app's clock starts again)
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastCallTime", -1000000L);
        // Every row is checked and every match is clicked; rows that are not OptionItem are
        // skipped before the cast.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OptionItem && "设备检测".equals(((OptionItem) adapter.getItem(i)).text)) {
                // The click is routed by position alone; a null view and id 0 are enough to reach
                // the list's item click listener.
                list.performItemClick(null, i, 0);
            }
        }
        // The activity can start after the click returns, so the test polls with peek, which does
        // not consume the intent; getNextStartedActivity then takes that same intent.
        TestBackend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceCheckActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void meTabOpensTheCheckAsTheServerSays() throws Exception {
        Intent intent = openFromMeTab(new File("src/test/resources/live/data"));
        // A recorded request at this path shows the app asked the server before opening the check.
        assertNotNull(backend.request("/flipped-classin/loginfo/devicecheck"));
        // The default is false, so this passes only if the app put an explicit true extra from the
        // server reply.
        assertEquals(true, intent.getBooleanExtra("supported", false));
    }

    @Test
    public void theCameraPageShowsTheOnlyCameraOfATabletWithAFrontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The only camera registered is id 0 and it faces front, like a tablet with no back
        // camera.
        ShadowCamera.addCameraInfo(0, front);
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        CameraCheckView page = new CameraCheckView(activity, new DeviceCheckController(activity, null, true));
        // Calling the surface callback directly stands in for the preview surface becoming ready,
        // which is when the page opens a camera; 720 by 1280 is the surface size passed in.
        page.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // Id 0 is the only registered camera, so the page must accept a front camera when no back
        // one exists.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
