/*
 * Checks that a page opens and closes windows through the web screen's bridge. liveGoUrlPage
 * starts another web screen with the URL in INPUT_URL. openAppRuoterPage resolves an approuter
 * link to a native screen and answers code 200. For an unknown route it starts nothing and answers
 * code 404. exit finishes the hosting screen, and a liveGoUrlPage call without a url starts
 * nothing.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.udesk.MyRobotChatActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K1: a page opens and closes windows through the bridge of the app's web screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActionsTest {
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @Test
    public void pageOpensAWebWindowAndANativePageByAppLinkAndCloses() {
        page.callNativeAction("liveGoUrlPage", "{\"url\":\"http://127.0.0.1:9/static/a.html\"}");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the prefix is pinned, so the action may append to the URL before handing it on.
        assertTrue(web.getStringExtra("INPUT_URL"), web.getStringExtra("INPUT_URL").startsWith("http://127.0.0.1:9/static/a.html"));

        // The approuter link is resolved by its path to a native screen, here the robot chat
        // screen.
        page.callNativeAction("openAppRuoterPage", "{\"url\":\"approuter://www.app.example/live/native/udeskfeekback\"}");
        assertEquals(MyRobotChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the screen, the action answers the page; only the code 200 at the start
        // of the answer is pinned.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:openAppRuoterPageCallback({\"code\":200"));

        page.callNativeAction("exit", "{}");
        assertTrue(host.isFinishing());
    }

    @Test
    public void missingUrlOpensNothingAndAnUnknownAppLinkIsAnswered404() {
        // Without a url in the params, nothing is started.
        page.callNativeAction("liveGoUrlPage", "{}");
        assertNull(shadowOf(host).getNextStartedActivity());
        page.callNativeAction("openAppRuoterPage", "{\"url\":\"approuter://www.app.example/no/such/page\"}");
        assertNull(shadowOf(host).getNextStartedActivity());
        // An unknown route starts nothing but is still answered, with code 404.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:openAppRuoterPageCallback({\"code\":404"));
    }
}
