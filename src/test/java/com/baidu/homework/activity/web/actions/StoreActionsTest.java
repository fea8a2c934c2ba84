/*
 * Checks the web screen's store actions against a local backend that is stopped after each test.
 * classDetail starts the course detail screen only when courseId is given, and passes it as the
 * int extra "courseid". payLiveCourseWith, while signed out, starts the passport screen for result
 * with request code 1002. After TestBackend.logIn, the same call starts the cart pay screen for
 * result with request code 1006.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.activity.live.pay.LiveCartPayWebActivity;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** K4: a page opens a course's detail and the checkout, which asks a signed-out user to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class StoreActionsTest {
    private TestBackend backend;
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void courseDetailOpensForTheCourseIdOnly() {
        // Without courseId nothing is started.
        page.callNativeAction("classDetail", "{}");
        assertNull(shadowOf(host).getNextStartedActivity());
        page.callNativeAction("classDetail", "{\"courseId\":101}");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as an int extra under the lowercase key "courseid".
        assertEquals(101, detail.getIntExtra("courseid", 0));
    }

    @Test
    public void checkoutAsksToSignInFirstThenOpensThePayPage() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the passport opens at most once a second
        // Signed out, checkout starts the passport screen for a result instead of the pay page;
        // 1002 is the request code pinned here.
        page.callNativeAction("payLiveCourseWith", "{\"useFePayUrl\":\"/static/store/cartpay.html\"}");
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UserPassportActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1002, login.requestCode);

        // Login is set on the same screen, and the identical call now goes straight to the pay
        // page with request code 1006.
        TestBackend.logIn("t-1");
        page.callNativeAction("payLiveCourseWith", "{\"useFePayUrl\":\"/static/store/cartpay.html\"}");
        ShadowActivity.IntentForResult pay = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LiveCartPayWebActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(1006, pay.requestCode);
    }
}
