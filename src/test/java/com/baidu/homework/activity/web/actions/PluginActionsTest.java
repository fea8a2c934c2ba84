/*
 * Dispatches in-class H5 plugin actions through WebActionHelper onto a cached web view inside a
 * FrameLayout whose tag holds the plugin's config. Stored values are read back by key, an empty
 * saveData keeps the old value, and an unknown key is answered null. Device data is answered as a
 * JSON object. webExit hands the exit listener the config found through the page's parent, which
 * the test collects in a list.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.action.WebActionHelper;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** K13: an in-class H5 plugin page stores and reads values, asks for the device, and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class PluginActionsTest {
    /**
     * Collects every config the helper reports as exited, since the listener is exited::add.
     */
    private final List<PluginConfig> exited = new ArrayList<PluginConfig>();
    private final PluginConfig config = new PluginConfig();
    private WebActionHelper helper;
    private CacheHybridWebView page;

    @Before
    public void setUp() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        page = new CacheHybridWebView(room);
        FrameLayout frame = new FrameLayout(room);
        // The config is tagged on the page's parent frame, and webExit finds it there; the
        // assertSame below proves it is the same object.
        frame.setTag(config);
        frame.addView(page);
        helper = new WebActionHelper(exited::add, null);
    }

    /** As the plugin page's listener hands a call on (ShowH5PluginImpl). */
    private String call(String action, String params) throws Exception {
        // Dispatches as the plugin page's listener would, then returns the page's last loaded URL
        // as the answer.
        helper.dispatch(page, action, new JSONObject(params), new JsCallback(action + "Callback", page));
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void storedValueIsReadBackAndAMissingOneIsNull() throws Exception {
        call("storage", "{\"saveType\":1,\"saveKey\":\"step\",\"saveData\":\"3\"}");
        assertEquals("javascript:getStorageValueCallback(\"3\");void(0);", call("getStorageValue", "{\"saveType\":1,\"saveKey\":\"step\"}"));
        // Storing an empty saveData keeps the earlier value, which is why "3" is still read back.
        call("storage", "{\"saveType\":1,\"saveKey\":\"step\",\"saveData\":\"\"}");
        assertEquals("javascript:getStorageValueCallback(\"3\");void(0);", call("getStorageValue", "{\"saveType\":1,\"saveKey\":\"step\"}"));
        // An unknown key is answered with a bare null rather than a quoted string.
        assertEquals("javascript:getStorageValueCallback(null);void(0);", call("getStorageValue", "{\"saveType\":1,\"saveKey\":\"other\"}"));
    }

    @Test
    public void deviceDataIsAnsweredAndExitClosesThisPlugin() throws Exception {
        // Strips the callback wrapper from the answer so that the object passed to it can be
        // parsed as JSON.
        JSONObject device = new JSONObject(call("requestDataFromNative", "{}")
                .replace("javascript:requestDataFromNativeCallback(", "").replace(");void(0);", ""));
        assertEquals(1, device.getInt("deviceOs"));
        assertEquals(1.1, device.getDouble("H5WebPageV"), 0);
        // The width is only required to be positive, since it comes from the test device.
        assertTrue(device.getInt("deviceW") > 0);

        assertTrue(exited.isEmpty());
        call("webExit", "{}");
        // Exactly one exit is reported, and only for the webExit call.
        assertEquals(1, exited.size());
        assertSame(config, exited.get(0));
    }
}
