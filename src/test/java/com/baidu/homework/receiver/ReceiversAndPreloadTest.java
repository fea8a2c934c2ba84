/*
 * Tests the SMS receiver and the web preload path together with the Android parts around them,
 * under Robolectric. The SMS tests register SMSBroadcastReceiver for the SMS_RECEIVED action and
 * send ordered broadcasts built by StartRunner.smsIntent. They check the code handed to the
 * listener, and that a lower-priority receiver still gets an ordinary message. The preload tests
 * call FlippedPreloadWebAction against a local TestBackend and check the WebPreloadService intent
 * it starts. They then give one service instance two startPreload calls and check that its WebView
 * loads the page from the second list.
 */
package com.baidu.homework.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Receivers and the preload service as the app joins them: a text message's code, the preload the page asks for. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversAndPreloadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void textMessageHandsItsFourDigitCodeToTheCodeScreen() {
        final List<String> codes = new ArrayList<>();
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
        // Each message adds whatever the receiver extracts from it.
        receiver.setListener(codes::add);
        app.registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        // Sent as an ordered broadcast, the way SMS arrives; 4821 is the only four-digit run in
        // the text.
        app.sendOrderedBroadcast(StartRunner.smsIntent("【学习】您的验证码是4821，5分钟内有效"), null);
        shadowOf(Looper.getMainLooper()).idle();
        app.sendOrderedBroadcast(StartRunner.smsIntent("您的快递已到"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // One entry per message: 4821, then an empty string for the text that has no code.
        assertEquals("[4821, ]", codes.toString());
    }

    @Test
    public void anOrdinaryTextStillReachesTheOtherMessageApps() {
        final List<String> received = new ArrayList<>();
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
        receiver.setListener(code -> { });
        IntentFilter first = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 puts the app's receiver first in the ordered broadcast.
        first.setPriority(1000);
        app.registerReceiver(receiver, first);
        // A second receiver at default priority that records every action it receives.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        app.sendOrderedBroadcast(StartRunner.smsIntent("您的快递已到"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // It still got the message, so the first receiver let the ordered broadcast continue.
        assertEquals(1, received.size());
    }

    @Test
    public void pageAskingForPreloadStartsTheDeclaredServiceWithTheServersList() throws Exception {
        // An array, so the lambda below can store the intent it finds.
        final Intent[] started = {null};
        TestBackend backend = new TestBackend(new File("stubs/backend/data"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        new FlippedPreloadWebAction().onAction(activity, new JSONObject().put("requestId", 1), null);
        // The action runs asynchronously, so this polls until a service start is recorded and
        // keeps it for the checks below.
        TestBackend.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        // Stopped once the request is made; its port and its recorded request are still read
        // afterwards.
        backend.stop();

        // The started intent names WebPreloadService explicitly.
        assertEquals(WebPreloadService.class.getName(), started[0].getComponent().getClassName());
        // The package manager resolves the intent, so the service is declared in the manifest.
        assertNotNull(app.getPackageManager().resolveService(started[0], 0));
        String host = "http://127.0.0.1:" + backend.port;
        // getAppCacheList's pages: a relative address is on the reply's domain
        assertEquals(Arrays.asList(host + "/static/study/teachermsg.html", host + "/static/store/interview.html"),
                started[0].getSerializableExtra("input_url_group"));
        // The backend received a POST to the list path carrying requestId 1 from the action's
        // JSON.
        assertEquals("POST /flipped/tools/getAppCacheList requestId=1", backend.request("/flipped/tools/getAppCacheList"));
    }

    @Test
    public void aPreloadWithNoPagesLeavesTheServiceFreeToLoadTheNextList() {
        // An empty list comes first, and the service must still accept the start that follows.
        WebPreloadService.startPreload(new ArrayList<String>());
        // The same service instance gets both start commands, with start ids 1 and 2.
        ServiceController<WebPreloadService> service =
                Robolectric.buildService(WebPreloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        String page = "http://127.0.0.1:1/static/study/teachermsg.html";
        WebPreloadService.startPreload(new ArrayList<>(Arrays.asList(page)));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        // The private webView field is read by reflection; its last loaded URL must be the page
        // from the second list.
        WebView view = ReflectionHelpers.getField(service.get(), "webView");
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }
}
