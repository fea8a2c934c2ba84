/*
 * Calls the live room's web actions outside a live room and checks that none of them has any
 * effect. Each action is fetched by name from WebActionHandler and invoked directly on a plain
 * Activity. Its JsCallback targets a page, so any answer would show up as a loaded URL. The shared
 * volume report interval is preset to 0, so that a volume-watch request taking effect would be
 * visible.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.util.LiveConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * K11: the live room's actions act on the room only (the room's presenter, which they drive, needs
 * the live part's room services); a page elsewhere gets nothing done and no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActionsTest {

    @Test
    public void outsideTheRoomTheRoomsActionsDoNothing() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HybridWebView page = new HybridWebView(host);
        // Starts the shared interval at 0, so that the setVolumeWatchState request with
        // timeInterval 30 would show as a change if it took effect.
        LiveConstants.volumeReportInterval.set(0);
        String[][] calls = {
                {"webCallNative", "{\"handler\":\"setVolumeWatchState\",\"data\":{\"state\":1,\"timeInterval\":30}}"},
                {"onBeanAnimation", "{\"list\":[]}"}, {"onGetHandWriting", "{\"pageId\":1}"},
                {"onLoadFinish", "{\"finishType\":3}"}, {"hxRoomPlayEffect", "{}"}};
        for (String[] call : calls) {
            // Bypasses the page bridge and calls each action object directly, with a callback
            // named after the action just as the bridge would name it.
            WebActionHandler.getWebAction(call[0]).onAction(host, new JSONObject(call[1]), new JsCallback(call[0] + "Callback", page));
        }
        assertEquals(0, LiveConstants.volumeReportInterval.get());
        // Null means the page never loaded any URL, so no action sent an answer.
        assertNull(shadowOf(page).getLastLoadedUrl());
    }
}
