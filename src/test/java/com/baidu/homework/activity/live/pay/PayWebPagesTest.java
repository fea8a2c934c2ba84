/*
 * Exercises the store web pages that H5 actions open. Each test runs a named web action against a
 * plain host activity, takes the intent that action started, builds the target activity from that
 * intent, and checks the URL its web view loaded or the native callback it ran. setUp starts the
 * backend from the store data set and logs in before building the host; tearDown stops the
 * backend, so no backend state carries over between tests. The contacts test walks the permission
 * dialog and the grant step by hand, feeding the grant back through onRequestPermissionsResult
 * itself.
 */
package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** The store's web pages opened by H5 actions: pay success (F2, the teacher's contact), an order (F6), the interview page (F10). */
@RunWith(RobolectricTestRunner.class)
public class PayWebPagesTest {
    /**
     * Made fresh in setUp and stopped in tearDown.
     */
    private TestBackend backend;

    /**
     * Plain host activity that the H5 actions run against; the intents they start are read back
     * from its shadow.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        // The backend is built from the store data folder before the login and before the host
        // activity exists.
        backend = new TestBackend("store/data");
        TestBackend.logIn("t-1");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Runs the named action with a null third argument, then gives the main looper one second of
     * time so posted or slightly delayed starts happen. It returns the next started intent, which
     * is null if the action started nothing; callers dereference it straight away, so a missing
     * start fails the test with a NullPointerException.
     */
    private Intent action(String name, String json) throws Exception {
        WebActionHandler.getAction(name).onAction(page, new JSONObject(json), null);
        // Runs every main-looper task due within the next second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void paySuccessPageShowsTheOrder() throws Exception {
        // The payment way is 0 and the success URL and source are empty, so the page URL has to
        // come from the app's own default plus the order id.
        Intent intent = action("liveFePaySuccess", "{\"orderId\":\"5001\",\"payWay\":0,\"paySuccessUrl\":\"\",\"from\":\"\"}");
        assertEquals(LivePaySuccessWebActivity.class.getName(), intent.getComponent().getClassName());
        // Only create() runs here, and the URL is read right after it, so the page load must
        // already start in onCreate.
        LivePaySuccessWebActivity success = Robolectric.buildActivity(LivePaySuccessWebActivity.class, intent).create().get();
        String url = shadowOf((WebView) success.findViewById(R.id.web_view_pay_success)).getLastLoadedUrl();
        // The loaded URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.contains("/course/trade/paysuccessdetail") && url.contains("orderId=5001"));
    }

    @Test
    public void paySuccessPageSavesTheTeachersContactOnceTheContactsAreAllowed() throws Exception {
        Intent intent = action("liveFePaySuccess", "{\"orderId\":\"5001\",\"payWay\":0,\"paySuccessUrl\":\"\",\"from\":\"\"}");
        // Unlike the test above, setup() runs the full lifecycle, which the dialog and the
        // permission request below need.
        LivePaySuccessWebActivity success = Robolectric.buildActivity(LivePaySuccessWebActivity.class, intent).setup().get();
        final HybridWebView web = success.findViewById(R.id.web_view_pay_success);
        // Acts as the page calling the native save-contact action with a name, an empty avatar and
        // a list of one number.
        web.callNativeAction("liveSavePhoneToContact", "{\"version\":1,\"name\":\"王老师\",\"avatar\":\"\",\"phoneList\":[\"01088886666\"]}");
        // Drains the main looper so the dialog raised by the action is showing before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The permission is only requested after the confirming button in this dialog is clicked.
        TestBackend.clickInDialog("允许");
        ShadowActivity.PermissionsRequest asked = shadowOf(success).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_CONTACTS));
        // The grant is recorded in the shadow application first, so permission checks made after
        // the callback also succeed.
        shadowOf(success.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reads as granted.
        success.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The save is over once the page receives its JavaScript callback with an empty object.
        TestBackend.waitUntil(() -> shadowOf(web).getLastLoadedUrl().equals("javascript:liveSavePhoneToContactCallback({});void(0);"));
        // Reads the batch operations recorded against the contacts authority; the name and the
        // number both show up as data1 values in its string form.
        String written = shadowOf(success.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).toString();
        assertTrue(written, written.contains("data1=王老师") && written.contains("data1=01088886666"));
    }

    @Test
    public void orderWindowLoadsTheOrderPage() throws Exception {
        // A relative page URL and an empty script string to evaluate.
        Intent intent = action("openOrderWindow", "{\"url\":\"/static/store/order.html\",\"evalStr\":\"\"}");
        assertEquals(LiveOrderWebActivity.class.getName(), intent.getComponent().getClassName());
        LiveOrderWebActivity order = Robolectric.buildActivity(LiveOrderWebActivity.class, intent).setup().get();
        // Lets pending work finish before the web view's last URL is read.
        TestBackend.settle();
        String url = shadowOf((WebView) order.findViewById(R.id.order_web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("/static/store/order.html"));
    }

    @Test
    public void interviewPageAsksThePageOnBack() throws Exception {
        Intent intent = action("goInterviewPage", "{\"pageUrl\":\"/static/store/interview.html\"}");
        assertEquals(LiveInterviewWebActivity.class.getName(), intent.getComponent().getClassName());
        LiveInterviewWebActivity interview = Robolectric.buildActivity(LiveInterviewWebActivity.class, intent).setup().get();
        // The hybrid view wraps a WebView; only the inner view's shadow records loaded URLs.
        WebView web = ((ErrorTipHybridWebView) interview.findViewById(R.id.web_hybridwebview)).getWebView();
        // Back is handed to the page as a window.onBack() script call, and the activity stays
        // open.
        interview.onBackPressed();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.onBack()"));
        assertTrue(!interview.isFinishing());
    }
}
