/*
 * Tests the platform pay screen. open() runs the platformPay action for server 1 and item 2,
 * builds the pay activity from the started-for-result intent, and waits for the product title.
 * payAndAnswer clicks pay, waits for the order-id request, passes a WeChat PayResp through
 * PayInstance, then idles. Each test builds its own backend, usually through data(payResult),
 * which sets the pay check answer, and tearDown stops whichever backend is current. Outcomes are
 * read from the requests the backend recorded and from the activity's finishing state and result.
 */
package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.pay.PayInstance;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Platform pay (F3) from the H5 platformPay action: price and coupon, the order, and what the pay
 * check makes of the channel's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformPayActivityTest {
    /**
     * Gives each test fresh folders for its edited data sets; JUnit deletes them after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The store data, the pay check answering payResult. */
    private File data(int payResult) throws Exception {
        // Puts a data folder in a new temporary folder from the store data, with the pay check
        // answered by this JSON; data(1), for example, answers with "data":{"payResult":1}.
        return TestBackend.dataWith(tmp.newFolder(), "store/data", "napi/pay/commonpaycheck.json",
                "{\"errNo\":0,\"errstr\":\"success\",\"data\":{\"payResult\":" + payResult + "}}");
    }

    private PlatformPayActivity open() throws Exception {
        TestBackend.logIn("t-1");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The 1 and 2 here are the first two parts of the items=1_2_1 value that the first test
        // finds in the product request.
        WebActionHandler.getAction("platformPay").onAction(page, new JSONObject("{\"serverId\":1,\"itemId\":2}"), null);
        // The action starts the pay screen for a result, so the intent is taken from the
        // for-result record.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        final PlatformPayActivity pay = Robolectric.buildActivity(PlatformPayActivity.class, intent).setup().get();
        // Waiting on the title means the product data has arrived before any caller reads prices
        // or clicks pay.
        TestBackend.waitUntil(() -> "学币礼包".equals(text(pay, R.id.item_title_text)));
        return pay;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pays with WeChat and hands on WeChat's answer as its entry activity does. */
    private void payAndAnswer(final PlatformPayActivity pay, int errCode) throws Exception {
        // Waiting for the order-id request makes sure an order exists before the channel's answer
        // is delivered.
        pay.findViewById(R.id.btn_pay_now).performClick();
        TestBackend.waitUntil(() -> backend.request("/napi/pay/commonpaygetorderid") != null);
        TestBackend.settle();
        PayResp resp = new PayResp();
        // In the WeChat SDK, 0 is ERR_OK and -2 is ERR_USER_CANCEL.
        resp.errCode = errCode;
        PayInstance.getInstance().handleWXPayResult(resp);
        // Five rounds of 1.1 seconds advance the main looper 5.5 seconds in all, with a settle
        // after each round, so the pay check and any delayed work after it get to run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            TestBackend.settle();
        }
    }

    @Test
    public void showsThePriceLessTheCouponAndOrdersWithIt() throws Exception {
        backend = new TestBackend(data(0));
        PlatformPayActivity pay = open();
        // The product request names the item as 1_2_1.
        assertTrue(backend.request("/napi/pay/commonpay").contains("items=1_2_1"));
        assertEquals("100元", text(pay, R.id.product_price_text));
        assertEquals("已优惠20元", text(pay, R.id.saving_text));
        // The amount to pay is the price less the coupon: 100 − 20 = 80.
        assertEquals("80", text(pay, R.id.tv_pay_now_amount));

        pay.findViewById(R.id.btn_pay_now).performClick();
        TestBackend.waitUntil(() -> backend.request("/napi/pay/commonpaygetorderid") != null);
        String order = backend.request("/napi/pay/commonpaygetorderid");
        // The order sends 80 scaled by 100 as totalFee=8000, together with coupon c1 and pay
        // channel 0.
        assertTrue(order, order.contains("totalFee=8000") && order.contains("coupons=c1") && order.contains("payChannel=0"));

        // WeChat is not on this host: nothing is paid and leaving asks first
        TestBackend.settle();
        // After the failed WeChat start, the screen is still open.
        assertFalse(pay.isFinishing());
        pay.onBackPressed();
        // Confirming in the leave dialog is what lets back close the screen.
        TestBackend.clickInDialog("离开");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // Leaving this way gives no OK result.
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aProductWithNoDescriptionsStillShowsItsNameAndPrice() throws Exception {
        // Serves a commonpay.json whose description list is emptied by an exact text replace; if
        // the stock file's text changes, the replace matches nothing and this test no longer tests
        // an empty list.
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "store/data", "napi/pay/commonpay.json",
                new String(Files.readAllBytes(new File("src/test/resources/store/data/napi/pay/commonpay.json").toPath()),
                        StandardCharsets.UTF_8).replace("[{\"key\":\"有效期\",\"value\":\"一年\"}]", "[]")));
        PlatformPayActivity pay = open();
        assertEquals("100元", text(pay, R.id.product_price_text));
        assertEquals("80", text(pay, R.id.tv_pay_now_amount));
    }

    @Test
    public void aPaymentTheCheckFindsUnpaidOrCancelledReturnsNothingAndAPaidOneReturnsTheOrder() throws Exception {
        // First case: the check answers payResult 0 after a WeChat success. The check request
        // carries order 9001, a dialog is showing and the screen stays open.
        backend = new TestBackend(data(0));
        PlatformPayActivity unpaid = open();
        payAndAnswer(unpaid, 0);
        assertTrue(backend.request("/napi/pay/commonpaycheck").contains("orderId=9001"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(unpaid.isFinishing());
        // Each backend is stopped before the next is made; tearDown stops the last one.
        backend.stop();

        // Second case: even with the check saying 1, a user cancel (-2) leaves the screen open.
        backend = new TestBackend(data(1));
        PlatformPayActivity cancelled = open();
        payAndAnswer(cancelled, -2);
        assertFalse(cancelled.isFinishing());
        backend.stop();

        // Third case: a success answer with check result 1 finishes the screen with RESULT_OK.
        backend = new TestBackend(data(1));
        PlatformPayActivity paid = open();
        payAndAnswer(paid, 0);
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        // The order id has to be put as a long extra; -1 is returned if it is missing.
        assertEquals(9001, shadowOf(paid).getResultIntent().getLongExtra("OUTPUT_RESULT_ORDER_ID", -1));
    }
}
