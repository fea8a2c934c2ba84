/*
 * Opens ExpressActivity for course 3001 against the store/data backend and taps the write-address
 * text. It then follows the AddressActivity that starts: the URL its web view loads, the
 * afterSaveAddress action finishing it with RESULT_OK and the address, and the express screen
 * fetching its express info again once that result is delivered. setUp logs a user in and tearDown
 * stops the backend.
 */
package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.lesson.detail.express.ExpressActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.AfterSaveAddressAction;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The shipping address (F8) from the express screen: the address page, its save returns the address. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
        TestBackend.logIn("token-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void expressScreenOpensTheAddressPageWhoseSaveReturnsTheAddressAndReloads() throws Exception {
        // The course_id extra 3001 reappears in the address URL and in the express-info request.
        ActivityController<ExpressActivity> controller = Robolectric.buildActivity(ExpressActivity.class,
                new Intent().putExtra("course_id", 3001)).setup();
        ExpressActivity express = controller.get();
        // The address text shows only after the express info has loaded, so the test waits for it
        // to be visible.
        TestBackend.waitUntil(() -> express.findViewById(R.id.lesson_detail_write_address_text).isShown());
        express.findViewById(R.id.lesson_detail_write_address_text).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(express).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Request code 1000 is the one the result is later delivered back under.
        assertEquals(1000, opened.requestCode);

        // create() alone is enough: the web view has loaded its URL by the end of onCreate.
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, opened.intent).create().get();
        String url = shadowOf(((ErrorTipHybridWebView) address.findViewById(R.id.fe_hybrid_webview)).getWebView()).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was loaded. It must carry
        // closeonsave=1 with courseid 3001 and beforeOrAfterSuccess=0.
        assertTrue(url, url.contains("/course/course/address?closeonsave=1&courseid=3001") && url.contains("beforeOrAfterSuccess=0"));
        // The save action is fired by hand with the address fields and beforeOrAfterSuccess 1; it
        // is expected to finish the page and set its result.
        WebActionHandler.getAction("afterSaveAddress").onAction(address, new JSONObject(
                "{\"user_name\":\"小明\",\"phone_number\":\"13800000000\",\"total_address\":\"北京市海淀区某某路1号\",\"beforeOrAfterSuccess\":1}"), null);
        assertTrue(address.isFinishing());
        assertEquals(AfterSaveAddressAction.RESULT_OK, shadowOf(address).getResultCode());
        Intent result = shadowOf(address).getResultIntent();
        assertEquals("北京市海淀区某某路1号", result.getStringExtra("total_address"));

        // receiveResult hands the saved address back to the express screen as its activity result.
        shadowOf(express).receiveResult(opened.intent, AfterSaveAddressAction.RESULT_OK, result);
        // Two express-info requests are counted: one from the first load and one from the reload
        // after the result.
        TestBackend.waitUntil(() -> backend.server.requests().stream().filter(r -> r.contains("/course/student/getcourseexpressinfo")).count() == 2);
        assertTrue(backend.request("/course/student/getcourseexpressinfo").contains("courseId=3001"));
    }
}
