/*
 * Drives the recorded-lesson play paths against a local TestBackend and checks the requests each
 * path sends and the screen or video it ends on. The paths are H5 web actions, a playback link and
 * the cache screens. setUp starts the backend and logs in a user with a fixed uid. It also builds
 * a bare host Activity that the actions start screens from, and moves ClickThrottle's last call
 * time one second back so a test's first play is not dropped. Several tests follow the same order:
 * fire the action, accept the mobile-data dialog, wait for the started Intent, then build that
 * screen from the captured Intent. The helpers playedVideo and find are shared by the link and
 * cache tests.
 */
package com.baidu.homework.activity.live.lesson.videocache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.android.db.table.PlaybackScheduleTable;
import com.baidu.homework.activity.live.lesson.detail.cache.DownloadCacheListActivity;
import com.baidu.homework.activity.live.lesson.download.DownloadListActivity;
import com.baidu.homework.activity.live.lesson.videocache.playback.PlaybackSchemeActivity;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.livecommon.helper.ClickThrottle;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Recorded lessons from the course page's H5 actions: a lesson's video (H1) through its video map
 * into the video screen, another player (H2), the cached lessons (H3); an expired video is refused.
 * A lesson by its ids (the playback link, a cached lesson's tap) plays its status's video; the
 * page's pure video opens the video screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedLessonTest {
    /**
     * A file in the test resources, passed as the url so the video screen is expected to receive
     * it unchanged. The playback-link and cache tests instead expect the backend-served copy under
     * the backend's port.
     */
    private static final String VIDEO = "src/test/resources/live/data/static/live/lesson1.mp4";

    /**
     * One backend per test, created in setUp and stopped in tearDown. request(path) gives the
     * recorded request line and body for that path, or null when none was sent, which the
     * expired-video test relies on.
     */
    private TestBackend backend;
    /**
     * A plain resumed Activity that hosts the actions; the screens they start are read back
     * through shadowOf(page).
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("live/data");
        TestBackend.logIn("t-1");
        // The stored user is read, changed and saved back so the uid set below stays in the saved
        // login.
        UserInfo me = LoginManager.getInstance().getUserInfo();
        me.uid = 1001; // play records are kept per user
        LoginManager.getInstance().saveUserInfo(me);
        // setup() takes the Activity through create, start and resume before any action runs on
        // it.
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // the last test's play is long past (ClickThrottle lets one through per 500 ms)
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastCallTime", SystemClock.elapsedRealtime() - 1000);
    }

    @After
    public void tearDown() {
        // Stopping here keeps each test's backend to that test only.
        backend.stop();
    }

    @Test
    public void lessonVideoPlaysAfterItsVideoMap() throws Exception {
        // The lesson ids 101 and 201 go out in the videomap request checked below. The far
        // videoExpire comes without videoExpireFlag, so this video is not refused.
        WebActionHandler.getAction("playLiveVideo").onAction(page, new JSONObject("{\"url\":\"" + VIDEO
                + "\",\"title\":\"第一讲\",\"courseId\":101,\"lessonId\":201,\"videoExpire\":4102444800000}"), null);
        TestBackend.clickInDialog("继续播放"); // not on Wi-Fi: the user agrees to mobile data
        // The videomap request is asynchronous, so the test polls. Peeking leaves the Intent in
        // place for getNextStartedActivity below.
        TestBackend.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // replaceAll strips the from and ZYBUSS parameters, so only the ids are compared. For
        // example, "...lessonId=201&courseId=101&from=x" becomes "...lessonId=201&courseId=101".
        assertEquals("POST /course/lesson/videomap lessonId=201&courseId=101", backend.request("/course/lesson/videomap").replaceAll("&from=[^&]*|&ZYBUSS=[^&]*", ""));
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The controller is kept so the player can be paused later, which is what stores the
        // position.
        org.robolectric.android.controller.ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        android.widget.VideoView view = player.get().findViewById(R.id.video_play_view);
        assertEquals(VIDEO, shadowOf(view).getVideoURIString());
        // START means playback has begun on creation, not only that the URI was set.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // leaving keeps the position (as the lesson's play record), the next start seeks to it
        shadowOf(view).setDuration(600000);
        // The 600000 ms duration is set first, so the 120000 ms seek lies inside the video.
        view.seekTo(120000);
        player.pause();
        // A fresh screen built from the same Intent carries the same lesson, so it should pick up
        // the stored position.
        VideoPlayActivity again = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(120000, ((android.widget.VideoView) again.findViewById(R.id.video_play_view)).getCurrentPosition());
    }

    @Test
    public void expiredVideoIsRefusedBeforeAnyRequest() throws Exception {
        // Same url, lesson and videoExpire as the first test, plus videoExpireFlag 1.
        WebActionHandler.getAction("playLiveVideo").onAction(page, new JSONObject("{\"url\":\"" + VIDEO
                + "\",\"lessonId\":201,\"videoExpire\":4102444800000,\"videoExpireFlag\":1}"), null);
        // settle lets posted work run, so a toast, a request or a dialog would already exist when
        // the asserts look.
        TestBackend.settle();
        assertEquals("视频已过期", com.telvonia.flip.lib.LiveClassTest.toast());
        // No videomap request and no dialog: the refusal comes before both the network call and
        // the mobile-data prompt.
        assertNull(backend.request("/course/lesson/videomap"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherPlayerOpensTheVideoScreen() throws Exception {
        // playVideo reads playUrl instead of url, and its dialog button is a different one from
        // the lesson path's.
        WebActionHandler.getAction("playVideo").onAction(page, new JSONObject("{\"playUrl\":\"" + VIDEO + "\",\"landscape\":false}"), null);
        TestBackend.clickInDialog("播放");
        // Idling runs the posted start of the video screen before the Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The INPUT_URL extra must carry the playUrl as given.
        assertEquals(VIDEO, intent.getStringExtra("INPUT_URL"));
    }

    @Test
    public void playbackLinkPlaysTheVideoOfTheLessonsStatus() throws Exception {
        // The VIEW Intent's URI query carries courseId 101 and lessonId 201, which reappear in the
        // status request below.
        Robolectric.buildActivity(PlaybackSchemeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("airclass://www.app.example/basework/live/playback?courseId=101&lessonId=201"))).setup();
        // The played URL is the backend's static copy built from its port, not the local file. The
        // video therefore comes from the status response rather than from the link.
        assertEquals("http://127.0.0.1:" + backend.port + "/static/live/lesson1.mp4", playedVideo());
        // Only ZYBUSS is stripped here; no from parameter is expected on this request.
        assertEquals("POST /course/lesson/status lessonId=201&courseId=101", backend.request("/course/lesson/status").replaceAll("&ZYBUSS=[^&]*", ""));
    }

    @Test
    public void pureVideoOpensTheVideoScreenOnItsSourceUrlAndLeavingAnswersThePage() throws Exception {
        // A one-slot array lets the anonymous callback hand its result back to the test.
        final JSONObject[] answer = new JSONObject[1];
        com.baidu.homework.activity.web.actions.WebAction action = WebActionHandler.getAction("playPureVideo");
        // playStatus goes in as 2; the answer asserted below reports 1.
        action.onAction(page, new JSONObject("{\"sourceUrl\":\"" + VIDEO + "\",\"videoName\":\"第一讲\",\"playStatus\":2}"),
                new com.baidu.homework.common.ui.widget.JsCallback("cb", null) {
                    @Override
                    public void call(JSONObject result) {
                        answer[0] = result;
                    }
                });
        TestBackend.clickInDialog("继续播放");
        // No wait is needed here: the start follows the dialog click directly.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(VIDEO, shadowOf((android.widget.VideoView) player.findViewById(R.id.video_play_view)).getVideoURIString());
        player.onBackPressed(); // the page hears where the video stopped
        // The action's result handler is called by hand with request code 110 and the player's
        // result code and Intent, with no host screen.
        action.onActivityResult((com.baidu.homework.activity.base.ZybBaseActivity) null, null, 110, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // currentTime is 0 because the test never advances playback before leaving.
        assertEquals("{\"playStatus\":1,\"currentTime\":0}", answer[0].toString());
    }

    /** The user agrees to mobile data; the video that the video screen is started on. */
    private static String playedVideo() throws Exception {
        // The dialog appears only after an asynchronous request, so the test waits for an MDialog
        // specifically before clicking.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.syronix.dialogs.MDialog);
        TestBackend.clickInDialog("继续播放");
        // These starts come from the application context, not from the page, so the application's
        // shadow is polled.
        TestBackend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("INPUT_URL");
    }

    @Test
    public void cachedLessonsOpenEmpty() throws Exception {
        // An empty payload is enough to open the cached-lessons list.
        WebActionHandler.getAction("openCacheList").onAction(page, new JSONObject("{}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, intent).setup().get();
        // One second of main-looper time lets the list's delayed load finish before the empty text
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(find(list, "还没有缓存的课程"));
    }

    @Test
    public void aLessonTappedInTheCourseCacheListIsListedInTheCachedLessons() throws Exception {
        // PlaybackScheduleManager is a shared instance, so items left by earlier tests are cleared
        // first.
        PlaybackScheduleManager.getInstance().clearPlaybackItems(); // the last test's
        DownloadCacheListActivity cache = Robolectric.buildActivity(
                DownloadCacheListActivity.class,
                DownloadCacheListActivity.createIntent(page, 101)).setup().get();
        // Rows come from the backend, so the test waits for the lesson's row text to appear.
        TestBackend.waitUntil(() -> find(cache, "第一讲 小数的乘法") != null);
        android.widget.ListView rows = ((ListPullView) cache.findViewById(
                com.homework.lib_lessondetail.R.id.ll_download_cache_list_view)).getListView();
        int row = rows.getPositionForView(find(cache, "第一讲 小数的乘法"));
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted. For example, adapter row 3 with first visible position 1 is child 2.
        rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, 0);
        // The bottom container confirms the tapped selection and starts the cached-lessons list.
        cache.findViewById(com.homework.lib_lessondetail.R.id.rl_download_cache_bottom_container).performClick();
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, shadowOf(cache).getNextStartedActivity()).setup().get();
        TestBackend.waitUntil(() -> find(list, "第一讲 小数的乘法") != null);
        // lessonIdArr=%5B201%5D is the URL-encoded [201]: only the tapped lesson is asked for.
        assertEquals("POST /course/lesson/getusercachelist lessonIdArr=%5B201%5D", backend.request("/course/lesson/getusercachelist").replaceAll("&ZYBUSS=[^&]*", ""));
        // The second lesson was not tapped, so it must not be listed.
        assertNull(find(list, "第二讲 小数的除法"));
        // a tap on the cached lesson plays it
        list.findViewById(com.homework.lib_lessondetail.R.id.ll_dl_item_lesson_layout).performClick();
        assertEquals("http://127.0.0.1:" + backend.port + "/static/live/lesson1.mp4", playedVideo());
        // 编辑, select all, delete: the lesson leaves the list and its stored row
        list.onRightButtonClicked(null);
        list.findViewById(com.homework.lib_lessondetail.R.id.btn_manager_select_all).performClick();
        list.findViewById(com.homework.lib_lessondetail.R.id.btn_manager_delete).performClick();
        TestBackend.clickInDialog("删除");
        // Deletion is asynchronous; its toast marks when the list and the table have been updated.
        TestBackend.waitUntil(() -> "已删除".equals(com.telvonia.flip.lib.LiveClassTest.toast()));
        assertNull(find(list, "第一讲 小数的乘法"));
        // queryAll gives null when the table has no rows.
        assertNull(PlaybackScheduleTable.queryAll()); // no rows
    }

    /**
     * Returns the first view whose text matches, or null, so it serves both waitUntil and
     * assertNull. findViewsWithText matches case-insensitively on contained text, and the cast
     * assumes the match is a TextView.
     */
    private static TextView find(Activity a, String text) {
        java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : (TextView) views.get(0);
    }
}
