/*
 * Checks HybridWebView's bridge from a page call to a native action and back. callNativeAction
 * parses the params as JSON and hands the name, the params and a JsCallback to the listener set
 * here. That listener records the callback and runs the action that WebActionHandler registers
 * under the name. Answers reach the page as javascript: URLs naming the action plus Callback. The
 * tests cover a known action, an unknown name, bad JSON, answers and calls after destroy, and the
 * error flag a page listener sees.
 */
package com.baidu.homework.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.homework.activity.web.WebActionHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The H5 bridge: a page's call reaches the action registered under its name and answers the page. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebViewTest {
    Activity activity;
    HybridWebView webView;
    /**
     * Gets one entry per call that reached the listener, so its size counts the calls the view let
     * through.
     */
    final List<JsCallback> callbacks = new ArrayList<JsCallback>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new HybridWebView(activity);
        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject params, JsCallback callback) {
                callbacks.add(callback);
                try {
                    WebActionHandler.getWebAction(action).onAction(activity, params, callback);
                } catch (JSONException e) {
                    // A JSON problem inside an action becomes a test failure rather than being
                    // swallowed.
                    throw new AssertionError(e);
                }
            }
        });
    }

    @Test
    public void callRunsTheNamedAction() {
        webView.callNativeAction("exit", "{}");
        // The exit action finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownNameIsAnsweredNotSupported() {
        webView.callNativeAction("noSuchAction", "{\"a\":1}");
        // An unregistered name is answered with callResult false through noSuchActionCallback, so
        // the page still gets a reply.
        assertEquals("javascript:noSuchActionCallback({\"callResult\":false});void(0);",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void paramsThatAreNotJsonAreDropped() {
        webView.callNativeAction("exit", "{not json");
        // Bad JSON stops the call before the listener, so no callback is recorded and exit does
        // not run.
        assertEquals(0, callbacks.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void answerAfterThePageClosedIsDropped() throws JSONException {
        webView.callNativeAction("noSuchAction", "{}");
        String answered = shadowOf(webView).getLastLoadedUrl();
        webView.destroy();
        callbacks.get(0).call(new JSONObject().put("late", true));
        // After destroy, a late answer loads nothing and the last URL stays the earlier one. A new
        // call then never reaches the listener, so the count stays 1.
        assertEquals(answered, shadowOf(webView).getLastLoadedUrl());
        webView.callNativeAction("exit", "{}");
        assertEquals(1, callbacks.size());
    }

    @Test
    public void pageErrorIsFlaggedUntilTheNextPageStarts() {
        final List<Boolean> finished = new ArrayList<Boolean>();
        webView.setPageListener(new HybridWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // hasError is read in onPageFinished, after the client has reported any error for
                // that load.
                finished.add(hasError);
            }
        });
        // The view's registered WebViewClient is driven by hand and forwards each event to the
        // page listener.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://127.0.0.1:9/a", null);
        client.onReceivedError(webView, -2, "offline", "http://127.0.0.1:9/a");
        client.onPageFinished(webView, "http://127.0.0.1:9/a");
        client.onPageStarted(webView, "http://127.0.0.1:9/b", null);
        client.onPageFinished(webView, "http://127.0.0.1:9/b");
        // The error on page a is seen when a finishes, and starting page b clears it, giving true
        // and then false.
        assertEquals(Arrays.asList(true, false), finished);
    }
}
