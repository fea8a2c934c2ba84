/*
 * Calls the registered web action teacherMessageDetail on a plain Activity, passing a message id
 * and a page URL. It checks that TeacherMsgDetailActivity starts with msg_id 9001, then creates
 * that activity and checks its web view loaded the given URL. The backend serves "study/data" with
 * the user logged in as "study-token".
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A teacher's message (G17) from the page's H5 action teacherMessageDetail. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMsgDetailActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("study/data");
        TestBackend.logIn("study-token");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theMessagePageOpensWithItsMessageId() throws Exception {
        // A bare Activity hosts the action, so the test does not depend on any web screen.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionHandler.getAction("teacherMessageDetail").onAction(page,
                new JSONObject("{\"msgId\":9001,\"url\":\"/static/study/teachermsg.html\"}"),
                new JsCallback("teacherMessageDetailCallback", new WebView(page)));
        // The message id from the JSON must arrive in the Intent as msg_id.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(TeacherMsgDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9001, intent.getIntExtra("msg_id", 0));
        // Only create() runs, and the page must already be loading after it, since the URL is read
        // without going further through the lifecycle.
        TeacherMsgDetailActivity detail = Robolectric.buildActivity(TeacherMsgDetailActivity.class, intent).create().get();
        ErrorTipHybridWebView web = detail.findViewById(R.id.web_hybridwebview);
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/static/study/teachermsg.html"));
    }
}
