/*
 * Opens CourseDetailActivity the way the H5 classDetail action does and drives its payLiveCourse
 * native action against a test backend built on "store/data". Each test swaps a single reply
 * through data. A free course enrols through the course add request and opens the pay-success page
 * of the new order. A paid course opens the cart checkout page without an add request, and a
 * logged-out user is sent to a passport screen first. An add refused by the server shows its
 * errstr as a toast. toastText reads toasts whether they carry plain text or a custom view.
 */
package com.baidu.homework.activity.live.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.pay.LiveCartPayWebActivity;
import com.baidu.homework.activity.live.pay.LivePaySuccessWebActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Course detail (E1) from the H5 classDetail action, enrolling (E2) and the paid course's checkout (F1). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each test assigns its own backend, because the data served differs from test to test.
     */
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The store data with one file answered otherwise. */
    private File data(String path, String json) throws Exception {
        return TestBackend.dataWith(tmp.newFolder(), "store/data", path, json);
    }

    private CourseDetailActivity openFromPage() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The action, run on a bare activity, only starts the detail screen. The started intent is
        // then used to build the real CourseDetailActivity.
        WebActionHandler.getAction("classDetail").onAction(page, new JSONObject("{\"courseId\":101}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        shadowOf(page).getNextStartedActivityForResult(); // the same start, kept in Robolectric's second list
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        final CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // courseDetail is filled once the detail request returns, so it is polled.
        TestBackend.waitUntil(() -> detail.courseDetail != null);
        return detail;
    }

    /** The latest toast's text, or the texts of its own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with plain text is answered directly. A toast with no text but with its own view
        // is read from that view instead.
        if (ShadowToast.getTextOfLatestToast() != null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder sb = new StringBuilder();
        List<View> views = new ArrayList<>();
        views.add(toast.getView());
        // The list doubles as a queue: children are appended while the loop runs, so views are
        // visited breadth first and TextView texts are concatenated in that order. For a layout
        // holding an icon and one TextView, the result is just that TextView's text.
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView) {
                sb.append(((TextView) v).getText());
            } else if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                    views.add(((ViewGroup) v).getChildAt(j));
                }
            }
        }
        return sb.toString();
    }

    private static HybridWebView web(Activity activity) {
        // The layout id names an ErrorTipHybridWebView wrapper; native actions go to the
        // HybridWebView inside it.
        return ((ErrorTipHybridWebView) activity.findViewById(R.id.web_hybridwebview)).getWebView();
    }

    @Test
    public void freeCourseEnrollsAndOpensThePaySuccessPageOfTheNewOrder() throws Exception {
        backend = new TestBackend(data(null, null));
        TestBackend.logIn("t-1");
        final CourseDetailActivity detail = openFromPage();
        assertTrue(backend.request("/course/course/detail").contains("courseId=101"));
        assertTrue(shadowOf(web(detail)).getLastLoadedUrl() != null);

        web(detail).callNativeAction("payLiveCourse", "{}");
        // The success page is started only after the add reply arrives, so the test peeks without
        // consuming until the start appears.
        TestBackend.waitUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertTrue(backend.request("/course/course/add").contains("courseId=101"));
        Intent success = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LivePaySuccessWebActivity.class.getName(), success.getComponent().getClassName());
        // The order id is expected from the backend's add reply in the store data.
        assertEquals("5001", success.getStringExtra("INPUT_ORDER_ID"));
    }

    @Test
    public void paidCourseOpensTheCheckoutPageAndALoggedOutUserLogsInFirst() throws Exception {
        backend = new TestBackend(data("course/course/detail.json",
                "{\"errNo\":0,\"errstr\":\"success\",\"data\":{\"course\":{\"courseId\":101,\"courseName\":\"初二数学暑期班\",\"price\":9900,\"originalPrice\":12000},\"shareInfo\":{\"shareUrl\":\"\"}}}"));
        final CourseDetailActivity loggedOut = openFromPage();
        // Two seconds of main-looper time let delayed work scheduled while opening run before the
        // action is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        web(loggedOut).callNativeAction("payLiveCourse", "{\"useFePayUrl\":\"/static/store/cartpay.html\"}");
        TestBackend.settle();
        // For a logged-out user the passport screen comes as a plain start, not a start for
        // result, so it is read from the plain list.
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().contains("passport"));

        TestBackend.logIn("t-1");
        final CourseDetailActivity detail = openFromPage();
        web(detail).callNativeAction("payLiveCourse", "{\"useFePayUrl\":\"/static/store/cartpay.html\"}");
        TestBackend.waitUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LiveCartPayWebActivity.class.getName(), pay.getComponent().getClassName());
        // No recorded add request means the paid course went to checkout without enrolling first.
        assertNull(backend.request("/course/course/add"));
    }

    @Test
    public void anEnrolmentRefusedByTheServerShowsItsMessageAndOpensNothing() throws Exception {
        backend = new TestBackend(data("course/course/add.json", "{\"errNo\":5001,\"errstr\":\"课程已满员\",\"data\":{}}"));
        TestBackend.logIn("t-1");
        final CourseDetailActivity detail = openFromPage();
        web(detail).callNativeAction("payLiveCourse", "{}");
        TestBackend.waitUntil(() -> backend.request("/course/course/add") != null && ShadowToast.getLatestToast() != null);
        // The server's errstr is shown unchanged as the toast text.
        assertEquals("课程已满员", toastText());
        // On refusal, no screen is started at all.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
