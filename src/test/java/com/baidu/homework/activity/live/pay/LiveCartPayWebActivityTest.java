/*
 * Opens the cart pay screen through the payLiveCourseWith action from a bare page and drives its
 * web view's liveFePay action for three pay channels. It checks the callback loaded back into the
 * page and the parents-pay screen with its price. A second test checks that, with no login, the
 * same action starts UserPassportActivity instead. fromPage builds the host page, runs the action
 * and returns the Intent it started, and the store/data backend lives for one test.
 */
package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Checkout web pay (F1) from the H5 payLiveCourseWith action, and parents pay (F5). */
@RunWith(RobolectricTestRunner.class)
public class LiveCartPayWebActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A new page per call, so the Intent returned is the one this action started.
     */
    private static Intent fromPage(String action, String json) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionHandler.getAction(action).onAction(page, new JSONObject(json), null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void thePagePaysThroughEachChannelAndHearsUnpaidWhenTheAppIsAbsent() throws Exception {
        TestBackend.logIn("t-1");
        // The pay URL points at the backend's static page on its live port.
        Intent intent = fromPage("payLiveCourseWith", "{\"useFePayUrl\":\"http://127.0.0.1:" + backend.port + "/static/store/cartpay.html\"}");
        assertEquals(LiveCartPayWebActivity.class.getName(), intent.getComponent().getClassName());
        // create() alone has the web view load the pay URL.
        LiveCartPayWebActivity cart = Robolectric.buildActivity(LiveCartPayWebActivity.class, intent).create().get();
        HybridWebView web = ((ErrorTipHybridWebView) cart.findViewById(R.id.web_view_cart_pay)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/static/store/cartpay.html"));

        // QQ wallet (3) and WeChat (0): neither app is here, the page hears 1 (failed) and 3 (not installed)
        web.callNativeAction("liveFePay", "{\"payChannel\":3,\"payInfo\":\"{}\",\"payPrice\":9900}");
        // settle runs the posted reply. The reply reaches the page as a JavaScript call loaded as
        // a URL, so the last loaded URL holds it.
        TestBackend.settle();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("liveFePayCallback({\"status\":1})"));
        web.callNativeAction("liveFePay", "{\"payChannel\":0,\"payInfo\":\"{}\",\"payPrice\":9900}");
        TestBackend.settle();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("liveFePayCallback({\"status\":3})"));

        // parents pay (4): the price in yuan and the QR code
        web.callNativeAction("liveFePay", "{\"payChannel\":4,\"payInfo\":\"/static/store/parents.png\",\"payPrice\":9900}");
        // The parents-pay screen is started from the cart screen, so its shadow holds the Intent.
        Intent parents = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayParentsActivity.class.getName(), parents.getComponent().getClassName());
        PayParentsActivity shown = Robolectric.buildActivity(PayParentsActivity.class, parents).setup().get();
        assertEquals("99", ((TextView) shown.findViewById(R.id.tv_pay_tips)).getText().toString());
    }

    @Test
    public void aLoggedOutUserLogsInBeforeTheCheckout() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Unlike the first test, no user is logged in, so the action sends the user to log in and
        // the pay URL is never loaded.
        Intent intent = fromPage("payLiveCourseWith", "{\"useFePayUrl\":\"/static/store/cartpay.html\"}");
        assertEquals(UserPassportActivity.class.getName(), intent.getComponent().getClassName());
    }
}
