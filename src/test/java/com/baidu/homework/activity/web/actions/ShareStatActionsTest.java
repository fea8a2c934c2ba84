/*
 * Drives the web screen's stat and share actions while signed in, with the local backend stopped
 * after each test. A stat call with an action name is logged at ERROR level with its params
 * flattened; one without a name logs nothing. A share needs share_text before its dialog opens.
 * share_type limits the dialog to the listed channels, and tapping a channel answers the page with
 * a result and that channel's number.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** K9: a page's stat events are recorded with their params, and its share opens the share dialog (L7: its channels). */
@RunWith(RobolectricTestRunner.class)
public class ShareStatActionsTest {
    private TestBackend backend;
    private HybridWebView page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("actions/data");
        TestBackend.logIn("t-1");
        WebActivity host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void statEventIsRecordedWithItsParamsAndNoneWithoutAName() {
        // Clears the log first, so that the emptiness check sees only the nameless call that
        // follows.
        ShadowLog.clear();
        page.callNativeAction("stat", "{\"params\":{\"from\":\"course\"}}");
        // Without an action name nothing is recorded at all.
        assertTrue(ShadowLog.getLogs().isEmpty());
        page.callNativeAction("stat", "{\"action\":\"COURSE_PAGE_CLICK\",\"params\":{\"from\":\"course\"}}");
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.ERROR, item.type);
        // The name and params are tab-separated, and each param key and value is followed by two
        // spaces, so {"from":"course"} becomes "from  course  ".
        assertEquals("name:COURSE_PAGE_CLICK\tparams:from  course  ", item.msg);
    }

    @Test
    public void shareNeedsItsTextAndOpensTheShareDialog() {
        // Both share tests mount external storage before sharing, so in the next lines only the
        // share params decide whether the dialog opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page.callNativeAction("share", "{\"share_title\":\"一起学习\"}");
        // A title without share_text opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        page.callNativeAction("share", "{\"share_title\":\"一起学习\",\"share_text\":\"好课推荐\",\"share_img\":\"\"}");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aShareLimitedToSomeChannelsShowsOnlyThoseAndAnswersThePage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // share_type [0,4] limits the dialog to two channels; the loop below checks that every
        // other channel button is hidden.
        page.callNativeAction("share", "{\"share_text\":\"好课推荐\",\"share_img\":\"\",\"share_type\":[0,4]}");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(dialog.findViewById(R.id.share_qq_friend).isShown() && dialog.findViewById(R.id.share_weibo).isShown());
        for (int other : new int[]{R.id.share_qq_circle, R.id.share_wechat_friend, R.id.share_wechat_circle, R.id.share_qr_code}) {
            assertFalse(dialog.findViewById(other).isShown());
        }
        TestBackend.clickInDialog("QQ好友"); // QQ is not installed here
        // Tapping channel 0's button answers the page with result 0 and shareType 0.
        assertEquals("javascript:shareCallback({\"result\":0,\"shareType\":0});void(0);", shadowOf(page).getLastLoadedUrl());
    }
}
