/*
 * Checks the web screen's page-control actions. Both title actions write the screen's title_name
 * view. A toast without text shows nothing. showDialog opens a native dialog with the given button
 * texts and answers the page with the tapped button's number as a string.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** K2: a page sets its screen's title, shows toasts and a native dialog whose button it is told. */
@RunWith(RobolectricTestRunner.class)
public class PageControlActionsTest {
    private WebActivity host;
    private HybridWebView page;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        page = host.findViewById(R.id.web_web_view);
    }

    @Test
    public void pageSetsTheTitleAndShowsAToast() {
        page.callNativeAction("commonUpdateBarTitle", "{\"title\":\"课程详情\"}");
        // An empty title here leaves the title set by the previous call in place, which the next
        // assertion proves.
        page.callNativeAction("modifyTitleText", "{\"title\":\"\"}");
        assertEquals("课程详情", ((TextView) host.findViewById(R.id.title_name)).getText().toString());

        page.callNativeAction("toast", "{}");
        // A toast call without text must not show a toast at all.
        assertNull(ShadowToast.getLatestToast());
        page.callNativeAction("toast", "{\"text\":\"已保存\"}");
        assertEquals("已保存", TestBackend.latestToast());
    }

    @Test
    public void theDialogTellsThePageWhichButtonWasTapped() {
        page.callNativeAction("showDialog", "{\"title\":\"提示\",\"negativeText\":\"取消\",\"positiveText\":\"确定\"}");
        TestBackend.clickInDialog("确定");
        // The positive button is answered as "2", a string rather than a number.
        assertEquals("javascript:showDialogCallback({\"res\":\"2\"});void(0);", shadowOf(page).getLastLoadedUrl());

        page.callNativeAction("showDialog", "{\"description\":\"已提交\",\"neutralText\":\"知道了\",\"positiveText\":\"确定\"}");
        TestBackend.clickInDialog("知道了");
        // The neutral button is answered as "3"; this dialog has a description but no title.
        assertEquals("javascript:showDialogCallback({\"res\":\"3\"});void(0);", shadowOf(page).getLastLoadedUrl());
    }
}
