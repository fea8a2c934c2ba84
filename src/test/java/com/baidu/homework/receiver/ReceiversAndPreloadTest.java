package com.baidu.homework.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.baidu.homework.StartRunner;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.passport.SMSBroadcastReceiver;
import com.baidu.homework.activity.web.actions.FlippedPreloadWebAction;
import com.syronix.cache.WebPreloadService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Receivers and the preload service as the app joins them: a text message's code, the preload the page asks for. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversAndPreloadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void textMessageHandsItsFourDigitCodeToTheCodeScreen() {
        final List<String> codes = new ArrayList<>();
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
        receiver.setListener(codes::add);
        app.registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        app.sendOrderedBroadcast(StartRunner.smsIntent("【学习】您的验证码是4821，5分钟内有效"), null);
        shadowOf(Looper.getMainLooper()).idle();
        app.sendOrderedBroadcast(StartRunner.smsIntent("您的快递已到"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[4821, ]", codes.toString());
    }

    @Test
    public void pageAskingForPreloadStartsTheDeclaredServiceWithPagesOnly() throws Exception {
        final Intent[] started = {null};
        Activity activity = Robolectric.setupActivity(Activity.class);
        new FlippedPreloadWebAction().onAction(activity, new JSONObject().put("requestId", 1), null);
        TestBackend.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);

        assertEquals(WebPreloadService.class.getName(), started[0].getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveService(started[0], 0));
        ArrayList<?> pages = (ArrayList<?>) started[0].getSerializableExtra("input_url_group");
        assertEquals(2, pages.size()); // the Course and Find pages
    }
}
