/*
 * Exercises four utility bridge actions from a page inside WebActivity: an in-memory key/value
 * store, a clipboard copy with a toast, a native HTTP request whose body or error goes back to the
 * page, and a file download that is saved in the app's files folder. Each test gets a fresh
 * logged-in screen and its own backend. Answers are read from the last URL the web view loaded,
 * because callbacks reach the page as javascript: URLs.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.IoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

/** K10: a page keeps values in the screen's memory, copies text, and has native code fetch a URL. */
@RunWith(RobolectricTestRunner.class)
public class UtilityActionsTest {
    private TestBackend backend;
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        TestBackend.logIn("t-1");
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void memoryKeepsAValueAndTheClipboardTakesText() {
        page.callNativeAction("MemData", "{\"op\":\"set\",\"k\":\"lastTab\",\"v\":\"course\"}");
        page.callNativeAction("MemData", "{\"op\":\"get\",\"k\":\"lastTab\"}");
        // A get after a set answers with the stored value wrapped as {"result":...}. The answer is
        // passed to a function named after the action plus Callback.
        assertEquals("javascript:MemDataCallback({\"result\":\"course\"});void(0);", shadowOf(page).getLastLoadedUrl());

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        page.callNativeAction("copyToClipboard", "{\"hint\":\"已复制\"}");
        // Params without content copy nothing, so the clipboard stays empty.
        assertNull(clipboard.getPrimaryClip());
        page.callNativeAction("copyToClipboard", "{\"content\":\"3001\",\"hint\":\"已复制\"}");
        assertEquals("3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The hint param is the text the toast shows.
        assertEquals("已复制", TestBackend.latestToast());
    }

    @Test
    public void nativeRequestAnswersTheBodyOrTheError() throws Exception {
        page.callNativeAction("h5HttpRequest", "{\"type\":\"get\",\"url\":\"/flipped/app/appuserinfo\"}");
        TestBackend.settle();
        // A request with no params object is never sent, so the backend logs nothing for that
        // path.
        assertNull(backend.request("/flipped/app/appuserinfo"));

        page.callNativeAction("h5HttpRequest", "{\"type\":\"get\",\"url\":\"/flipped/app/appuserinfo\",\"params\":{\"a\":1}}");
        TestBackend.waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:h5HttpRequestCallback"));
        // With params, the page gets the server's body under data and an empty errorTips.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("{\"errorTips\":\"\",\"data\":{\"errNo\":0"));

        page.callNativeAction("h5HttpRequest", "{\"type\":\"post\",\"url\":\"/no/such/path\",\"params\":{}}");
        // An unknown path is answered with an empty data string, and the next assertion checks
        // that errorTips is not empty.
        TestBackend.waitUntil(() -> shadowOf(page).getLastLoadedUrl().contains("\"data\":\"\""));
        assertTrue(shadowOf(page).getLastLoadedUrl(), !shadowOf(page).getLastLoadedUrl().contains("\"errorTips\":\"\""));
    }

    @Test
    public void penDataAnswersItsStepsAndIsKeptInTheAppsOwnFolder() throws Exception {
        // The url is absolute and carries the backend's own port, so the download goes straight to
        // it.
        page.callNativeAction("downLoadPenData", "{\"url\":\"http://127.0.0.1:" + backend.port + "/pen/strokes.txt\"}");
        TestBackend.waitUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:downLoadPenDataCallback"));
        // The same JSON text, with result 0, reason ok and the parsed noteData entries, is both
        // passed to downLoadPenDataCallback and written to pen.txt under getFilesDir.
        String reply = "{\"result\":0,\"reason\":\"ok\",\"noteData\":[{\"ts\":\"123\",\"signo\":\"7\",\"data\":\"abc\"}]}";
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains(reply));
        assertEquals(reply, new String(IoUtils.readBytes(new FileInputStream(new File(host.getFilesDir(), "pen.txt"))), "UTF-8"));
    }
}
