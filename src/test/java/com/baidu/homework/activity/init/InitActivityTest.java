/*
 * Boots the app the way the launcher does. The launch intent comes from the manifest, the activity
 * it names is built by reflection, and the main looper is pumped until the application reports a
 * started activity. Each test starts a test backend from its "start" data and checks where the
 * launcher activity leads: to the passport screen when no token is stored, or to IndexActivity
 * after a user info request that carries the stored token. The second test then opens
 * IndexActivity on that intent to check its three tabs, the Course page reload on resume, and the
 * switch to the user tab.
 */
package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.user.UserFragment;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.page.FlippedCourseFragment;

import backend.BackendServer;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start from the manifest: the Application, then the launcher activity and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    private BackendServer server;
    /**
     * This is the Robolectric application, whose shadow records activities started through it;
     * launch reads that list.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new TestBackend("start").server;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Set by launch so a test can check which activity the manifest launched and compare it with
     * the tracked top activity.
     */
    private Activity launched;

    private Intent launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is resolved at runtime, so the test follows whichever activity the
        // manifest marks as launcher.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        launched = Robolectric.buildActivity(cls, intent).setup().get();
        // Up to 200 rounds of 50 ms (about ten seconds), each draining the main looper and then
        // checking the application's started-activity list. A null return means nothing was
        // started in that time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void withoutTokenLandsOnPassportWithSkip() throws Exception {
        Intent next = launch();
        assertEquals(UserPassportActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOW_SKIP", false));
        // With no stored token, no request reaches the backend before the passport screen opens.
        assertTrue(server.requests().isEmpty());
        // the Application set its parts going: activity tracking, and LiveCommon with the app's own
        // components, whose host is the host setting
        assertTrue(launched instanceof InitActivity);
        assertEquals(launched, BaseApplication.getTopActivity());
        assertEquals(Config.getHost(), LiveCommon.getAppName());
    }

    @Test
    public void withTokenRefreshesUserAndOpensThreeTabs() throws Exception {
        PassportManager.getInstance().setToken("token-1");
        // An empty user info is saved alongside the token, so the uname checked below has to come
        // from the refreshed reply.
        LoginManager.getInstance().saveUserInfo(new UserInfo());
        Intent next = launch();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        // the stored token goes with the user info request
        String request = server.requests().get(0);
        // The request text doubles as the failure message, so a mismatch prints the whole request.
        // The token is expected there as ZYBUSS=token-1.
        assertTrue(request, request.contains(" /flipped/app/appuserinfo") && request.contains("ZYBUSS=token-1"));
        assertEquals("小明", LoginManager.getInstance().getUserInfo().uname);

        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, next).setup();
        IndexActivity index = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = (ViewGroup) index.findViewById(R.id.index_ll_tab_container);
        // The tab container is expected to hold one child view per tab, three in all.
        assertEquals(3, tabs.getChildCount());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_0") instanceof FlippedCourseFragment);
        // each resume asks for the boot config; its reply reloads the Course page: the practice page, with the token
        final WebView page = (WebView) index.findViewById(R.id.widget_error_tip_hybridwebview);
        TestBackend.settle();
        // Pausing and resuming the controller is what triggers the second boot-config request
        // described above. The earlier settle lets the first resume's work finish beforehand.
        controller.pause().resume();
        TestBackend.waitUntil(() -> shadowOf(page).getLastLoadedUrl()
                .startsWith(Config.getHost() + "/static/flipped/practice.html?token=token-1&"));
        // The third child of the container is the user tab. Clicking it and draining the looper
        // attaches UserFragment under the tag TAB_2.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_2") instanceof UserFragment);
    }
}
