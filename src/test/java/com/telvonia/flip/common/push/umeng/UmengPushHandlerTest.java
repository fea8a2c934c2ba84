/*
 * Feeds push payloads to UmengPushHandler.handleMessage, then inspects what the shadowed
 * NotificationManager holds and which activity its PendingIntents start. deliver wraps the app's
 * JSON in the body.custom field of a UMessage with display_type notification. It then drains the
 * main looper so that posted work runs before the assertions. The tests cover a course URL push,
 * the dismiss receiver, malformed or incomplete payloads, an app route that posts only while the
 * app is in the background, and clicks arriving through PushNotifyClickActivity.dispatchPushClick.
 */
package com.telvonia.flip.common.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.base.BaseApplication;
import com.telvonia.flip.common.push.PushNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** A push message reaches the app's Umeng handler: a notification whose click opens the pushed page. */
@RunWith(RobolectricTestRunner.class)
public class UmengPushHandlerTest {

    /**
     * A type 1 push with mid m1 whose data.url is a course detail page; the tests expect it to
     * open CourseDetailActivity with the mid carried in INPUT_FROM_PUSH_MID.
     */
    private static final String COURSE = "{\"type\":1,\"mid\":\"m1\",\"title\":\"新课上线\",\"content\":\"点开看看\","
            + "\"data\":{\"url\":\"http://www.coursesite.example/course/course/detailview?courseId=101&fr=push\"}}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The message as the push channel hands it on: display type "notification", the app's JSON in "custom". */
    private void deliver(String custom) throws Exception {
        JSONObject raw = new JSONObject().put("display_type", "notification").put("msg_id", "u1")
                .put("body", new JSONObject().put("title", "").put("text", "").put("custom", custom));
        new UmengPushHandler().handleMessage(app, new UMessage(raw));
        // Work posted to the main looper by the handler runs here, before the test reads any
        // notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        // Read anew on each call, so assertions see notifications posted after an earlier read.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void urlPushPostsNotificationWhoseClickOpensTheCourse() throws Exception {
        deliver(COURSE);

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("新课上线", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the content PendingIntent stands for the user tapping the notification; the
        // activity it starts is then read from the application shadow.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m1", opened.getStringExtra("INPUT_FROM_PUSH_MID"));
        assertEquals("umeng", opened.getStringExtra("INPUT_FROM_PUSH_FROM"));
    }

    @Test
    public void dismissingTheNotificationReachesTheDismissReceiver() throws Exception {
        com.baidu.homework.TestBackend.logIn("token-1"); // the stat line is logged for a logged-in user
        deliver(COURSE);
        // Clearing the log after delivery means only lines produced by the dismiss are searched
        // below.
        ShadowLog.clear();

        notifications().get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The dismiss counts as tracked if any logged message contains this stat marker;
            // whether it is logged depends on the login made above.
            tracked |= item.msg.contains("NOTIFICATION_DISMISS\ttag:1");
        }
        assertTrue(tracked);
    }

    @Test
    public void pushWithoutMidOrWithBadJsonOrUnknownTypePostsNothing() throws Exception {
        // Four payloads each miss one requirement: no mid, no data, unparsable JSON, and type 3.
        // None of them may post a notification.
        deliver("{\"type\":1,\"title\":\"t\",\"content\":\"c\",\"data\":{\"url\":\"http://www.app.example/a\"}}");
        deliver("{\"type\":1,\"mid\":\"m2\",\"title\":\"t\",\"content\":\"c\"}"); // no data
        deliver("not json");
        deliver("{\"type\":3,\"mid\":\"m3\",\"title\":\"t\",\"content\":\"c\",\"data\":{\"url\":\"http://www.app.example/a\"}}");

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void askTabRoutePushOpensTheLauncherScreenAndShowsOnlyInBackground() throws Exception {
        int started = BaseApplication.startedActivityCount;
        // startedActivityCount is a static field read by every test, so its earlier value is saved
        // above and restored in the finally block.
        BaseApplication.startedActivityCount = 0; // the app in the background
        String ask = "{\"type\":2,\"mid\":\"m5\",\"title\":\"t\",\"content\":\"c\",\"data\":{\"url\":\"app://homework/ask/tab\"}}";
        deliver(ask);
        notifications().get(0).contentIntent.send();
        assertEquals(InitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With one started activity the app counts as in the foreground, and the same type 2 push
        // must then post nothing.
        BaseApplication.startedActivityCount = 1; // the app in the foreground
        try {
            deliver(ask);
        } finally {
            BaseApplication.startedActivityCount = started;
        }
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void clickFromVendorChannelOpensThePageOnlyWithMid() throws Exception {
        String body = new JSONObject().put("body", new JSONObject().put("custom", COURSE)).toString();
        PushNotifyClickActivity.dispatchPushClick(app, body);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The same payload with its mid removed; dispatchPushClick must start nothing, so
        // getNextStartedActivity returns null.
        String noMid = new JSONObject().put("body", new JSONObject().put("custom", COURSE.replace("\"mid\":\"m1\",", ""))).toString();
        PushNotifyClickActivity.dispatchPushClick(app, noMid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
