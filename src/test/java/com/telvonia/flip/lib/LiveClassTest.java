/*
 * Walks the live class under Robolectric against a TestBackend serving files copied from
 * src/test/resources/live/data. The H5 hxOpenLiveWindow action starts LiveDownLoadActivity, which
 * fetches and unzips the courseware and then starts LiveActivity. start resets static state left
 * by the previous test, copies the data to a temporary folder, optionally swaps the courseware
 * zip, starts the backend and logs in. enter and room follow the started-activity intents screen
 * by screen. Tests then push long-connection messages, call courseware bridge actions or edit
 * replies with replaceInReply, and until runs the main looper until a condition holds.
 */
package com.telvonia.flip.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.R;
import com.telvonia.flip.lib.lcs.MessageDispather;
import com.telvonia.flip.lib.plugin.video.engine.RtcEngineManager;
import com.baidu.homework.common.login.LoginManager;

import com.baidu.homework.TestBackend;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.activity.live.lesson.detail.main.LessonDetailActivity;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.activity.web.WebActionHandler;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.download.LiveDownLoadActivity;
import com.telvonia.flip.lib.plugin.video.widget.StudentAvaterView;
import com.xs.record.XSAudioRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The live class (I1-I3): entered from the H5 hxOpenLiveWindow action, the courseware downloaded
 * from the stand-in and unzipped, the room attended, and the room screen; then the courseware's
 * failures, a forced logout (I5) and the network label (I3).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    /**
     * Created in start, so every test must call start (directly or through invite) before tearDown
     * stops it.
     */
    private TestBackend backend;
    /**
     * The temporary copy of the reply data; tests edit files here before entering to change what
     * the backend serves.
     */
    private File data;

    /**
     * Gives each test its own folder, removed after the test, so edited replies never carry into
     * the next test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The live data, with the courseware zip replaced by the given entries (null: the shipped one). */
    private void start(String[] zipEntries) throws Exception {
        ReflectionHelpers.setStaticField(com.telvonia.flip.lib.util.FileUtils.class, "lastClickTime", 0L); // the entry ignores a second tap within 800 ms
        // the paths the last test's app left (its files folder, its unzipped courseware)
        ReflectionHelpers.setStaticField(DownLoadPaths.class, "rootDir", RuntimeEnvironment.getApplication().getFilesDir() + File.separator);
        // An empty map means no unzip folder registered by an earlier test is still in place.
        ReflectionHelpers.setStaticField(DownLoadPaths.class, "unzipPathByType", new SparseArray<String>());
        ReflectionHelpers.setStaticField(com.baidu.homework.livecommon.util.ToastUtil.class, "toast", null); // the last test's toast
        // the last test's room is not left (its mic channel, its logout's stopped messages)
        com.telvonia.flip.lib.util.LiveConstants.inMicChannel = false;
        // Cleared for the same reason: the previous test's room was never left, and the dispatcher
        // instance is held in a static field.
        ReflectionHelpers.setStaticField(MessageDispather.class, "instance", null);
        File dir = data = tmp.newFolder();
        File from = new File("src/test/resources/live/data");
        // Copies every regular file and keeps its path relative to the data folder, so e.g.
        // flipped-classin/room/roominit.json has the same relative path in the copy.
        Files.walk(from.toPath()).filter(Files::isRegularFile).forEach(p -> {
            try {
                File to = new File(dir, from.toPath().relativize(p).toString());
                to.getParentFile().mkdirs();
                Files.copy(p, to.toPath());
            } catch (Exception e) {
                // Files.copy throws checked exceptions, which a lambda passed to forEach cannot
                // throw, so they are rethrown unchecked and fail the test.
                throw new RuntimeException(e);
            }
        });
        // null keeps the shipped courseware.zip. Otherwise the zip is rebuilt with one small HTML
        // body per entry name, e.g. only ppt/readme.txt gives a zip without ppt/index.html.
        if (zipEntries != null) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "static/live/courseware.zip")))) {
                for (String name : zipEntries) {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write("<html></html>".getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
        }
        backend = new TestBackend(dir);
        // The flow runs as a logged-in user with camera, audio and storage permissions already
        // granted, so neither a login screen nor a permission prompt comes in between.
        TestBackend.logIn("t-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The course page's hxOpenLiveWindow, up to the download screen. */
    private LiveDownLoadActivity enter() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the same action an H5 page would, for live 301 with an empty extData and no
        // callback.
        WebActionHandler.getAction("hxOpenLiveWindow").onAction(page, new JSONObject("{\"liveId\":301,\"extData\":\"\"}"), null);
        // The next screen may be started later, so the test waits until an intent is queued before
        // taking it.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent toDownload = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveDownLoadActivity.class.getName(), toDownload.getComponent().getClassName());
        // Robolectric only records started activities, so the intent is replayed into a new
        // controller to create the screen.
        return Robolectric.buildActivity(LiveDownLoadActivity.class, toDownload).setup().get();
    }

    /**
     * Kept so that a test can take the room through pause, stop and destroy, as
     * aLaterRoomsBarrageReachesItsOwnPage does before entering a second room.
     */
    private org.robolectric.android.controller.ActivityController<LiveActivity> roomController;

    private LiveActivity room() throws Exception {
        LiveDownLoadActivity download = enter();
        until(() -> shadowOf(download).peekNextStartedActivity() != null);
        Intent toRoom = shadowOf(download).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), toRoom.getComponent().getClassName());
        roomController = Robolectric.buildActivity(LiveActivity.class, toRoom).setup();
        LiveActivity room = roomController.get();
        // Advancing the clock by one second lets the room's delayed startup steps run before the
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return room;
    }

    @Test
    public void enteringFromThePageDownloadsTheCoursewareAndOpensTheRoom() throws Exception {
        start(null);
        LiveActivity room = room();
        // A successful unzip records the courseware entry page, which for the shipped zip ends in
        // ppt/index.html.
        assertTrue(DownLoadPaths.getResourcePath().endsWith("ppt/index.html"));
        // A non-null recorded request means the room called both attendroom and getposition.
        assertNotNull(backend.request("/flipped-classin/room/attendroom"));
        assertNotNull(backend.request("/flipped-classin/room/getposition"));
        assertEquals("第三讲 分数的加法", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void courseHomesEnterTenMinutesBeforeTheLessonAsksRoominitForItAndOpensTheDownload() throws Exception {
        start(null);
        TimeUtils.setServerTime((1765882800L - 600) * 1000); // the course home's lesson 301 starts in ten minutes
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("approuter://www.app.example/live/native/lessonmain?course_id=101"));
            LessonDetailActivity home = Robolectric.buildActivity(LessonDetailActivity.class,
                    link.setClass(RuntimeEnvironment.getApplication(), LessonDetailActivity.class)).setup().get();
            until(() -> "第三讲 分数的加法".equals(((TextView) home.findViewById(R.id.course_to_learn_exits_title)).getText().toString()));
            home.findViewById(R.id.course_to_learn_exits_enter).performClick();
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
            // The enter button asks roominit about the lesson before the download screen starts,
            // so the request must name liveId=301.
            assertTrue(backend.request("/flipped-classin/room/roominit").contains("liveId=301"));
            org.robolectric.shadows.ShadowActivity.IntentForResult download = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(LiveDownLoadActivity.class.getName(), download.intent.getComponent().getClassName());
            assertEquals(1301, download.requestCode);
        } finally {
            // Resets the server clock from the device clock even when an assertion fails, so the
            // shifted time does not carry into later tests.
            TimeUtils.setServerTime(System.currentTimeMillis());
        }
    }

    @Test
    public void coursewareThatFailsToDownloadShowsTheDownloadErrorAndItsRetryDownloadsAgain() throws Exception {
        start(null);
        File zip = new File(data, "static/live/courseware.zip");
        // Moving the zip away makes the download fail as if the network were down; it is moved
        // back before the retry.
        assertTrue(zip.renameTo(new File(data, "kept.zip")));
        LiveDownLoadActivity download = enter();
        until(() -> hasText(download.getWindow().getDecorView(), "网络开小差了，请重新试试吧"));
        // No attendroom request means that a failed download never opened the room.
        assertNull(backend.request("/flipped-classin/room/attendroom"));
        assertTrue(new File(data, "kept.zip").renameTo(zip)); // the network is back
        download.findViewById(R.id.hx_live_down_error_bt).performClick();
        until(() -> shadowOf(download).peekNextStartedActivity() != null);
        assertEquals(LiveActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coursewareWhoseChecksumNeverMatchesShowsTheDownloadErrorAfterOneFetch() throws Exception {
        start(null);
        // Sets a non-empty md5 that the shipped zip does not match; the count below shows that the
        // zip is fetched once and not retried.
        replaceInReply("flipped-classin/room/roominit.json", "\"md5\":\"\",\"pageNum\":3", "\"md5\":\"0123456789abcdef0123456789abcdef\",\"pageNum\":3");
        LiveDownLoadActivity download = enter();
        until(() -> hasText(download.getWindow().getDecorView(), "网络开小差了，请重新试试吧"));
        // Another second of clock time gives any retry a chance to fire before the requests are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Counts raw request lines that start with a GET of the zip path.
        assertEquals(1, backend.server.requests().stream().filter(r -> r.startsWith("GET /static/live/courseware.zip")).count());
        assertNull(backend.request("/flipped-classin/room/attendroom"));
    }

    @Test
    public void onMobileDataTheTrafficNoticesContinueGoesOnToTheRoom() throws Exception {
        start(null);
        LiveDownLoadActivity download = enter();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) download.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        download.onNetChange(); // the phone moves to mobile data (the net change receiver's call)
        download.findViewById(R.id.hx_live_down_traffic_bt).performClick(); // 继续加载
        until(() -> shadowOf(download).peekNextStartedActivity() != null);
        assertEquals(LiveActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheDownloadAtOnceStartsNoDownloadAfterwards() throws Exception {
        start(null);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebActionHandler.getAction("hxOpenLiveWindow").onAction(page, new JSONObject("{\"liveId\":301,\"extData\":\"\"}"), null);
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<LiveDownLoadActivity> controller =
                Robolectric.buildActivity(LiveDownLoadActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // Back on the download screen asks for confirmation; the POSITIVE button of the latest
        // MDialog confirms the exit.
        controller.get().onBackPressed();
        ((com.syronix.dialogs.MDialog) ShadowDialog.getLatestDialog()).getActionButton(com.syronix.dialogs.DialogAction.POSITIVE).performClick(); // 退出
        assertTrue(controller.get().isFinishing());
        // The screen goes through its whole lifecycle, then two seconds of idling and a settled
        // backend give any pending download every chance to start before the null check.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.settle();
        assertNull(backend.request("/static/live/courseware.zip"));
    }

    @Test
    public void coursewareThatIsNoZipShowsTheErrorAndLeavesNoFolder() throws Exception {
        start(null);
        // Overwriting the zip with plain text makes the unzip fail; the resource path must then be
        // empty, with no folder registered.
        Files.write(new File(data, "static/live/courseware.zip").toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        LiveDownLoadActivity download = enter();
        until(() -> hasText(download.getWindow().getDecorView(), "网络开小差了，请重新试试吧"));
        assertEquals("", DownLoadPaths.getResourcePath());
    }

    @Test
    public void coursewareWithoutItsPageIsFetchedAgainThriceThenTheScreenCloses() throws Exception {
        // A zip holding only ppt/readme.txt unpacks but has no entry page.
        start(new String[]{"ppt/readme.txt"});
        LiveDownLoadActivity download = enter();
        until(download::isFinishing);
        shadowOf(Looper.getMainLooper()).idle(); // the toast comes from the unzip thread
        assertEquals("课件资源出错，请联系老师解决！", toast());
        // Four GETs: the first fetch plus three fetches more, after which the screen finishes with
        // the courseware error toast.
        assertEquals(4, backend.server.requests().stream().filter(r -> r.startsWith("GET /static/live/courseware.zip")).count());
    }

    @Test
    public void coursewareWithoutItsPageAfterAQuestionPackIsFetchedAgainThriceThenTheScreenCloses() throws Exception {
        start(new String[]{"ppt/readme.txt"});
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "static/live/question.zip")))) {
            zip.putNextEntry(new ZipEntry("question/web-mobile/index.html"));
            zip.closeEntry();
        }
        // Puts a fileType 3 question pack first in the courseWare list, so it is downloaded and
        // unzipped before the broken courseware.
        replaceInReply("flipped-classin/room/roominit.json", "\"courseWare\":[", "\"courseWare\":[{\"fileType\":3,\"name\":\"题目\",\"url\":\"{host64:/static/live/question.zip}\"},");
        LiveDownLoadActivity download = enter();
        until(download::isFinishing);
        shadowOf(Looper.getMainLooper()).idle(); // the toast comes from the unzip thread
        assertEquals("课件资源出错，请联系老师解决！", toast());
    }

    @Test
    public void aQuestionPackWithoutWebMobileStillGivesTheCoursewareItsSettings() throws Exception {
        start(null);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "static/live/question.zip")))) {
            zip.putNextEntry(new ZipEntry("question/index.html"));
            zip.closeEntry();
        }
        replaceInReply("flipped-classin/room/roominit.json", "\"courseWare\":[", "\"courseWare\":[{\"fileType\":3,\"name\":\"题目\",\"url\":\"{host64:/static/live/question.zip}\"},");
        HybridWebView courseware = (HybridWebView) room().findViewById(R.id.widget_error_tip_hybridwebview);
        // finishType 3 reports the courseware page as loaded; the settings the room sends back are
        // then read from the last URL loaded into the web view.
        courseware.callNativeAction("onLoadFinish", "{\"finishType\":3}");
        assertTrue(shadowOf(courseware).getLastLoadedUrl(), shadowOf(courseware).getLastLoadedUrl().contains("\"pathInfo\""));
        // pathInfo must be present while localTemplatePath is absent, since this pack has no
        // web-mobile folder.
        assertFalse(shadowOf(courseware).getLastLoadedUrl().contains("localTemplatePath"));
    }

    @Test
    public void aLastCoursewareItemWithoutAnAddressIsSkippedAndTheRoomOpens() throws Exception {
        start(null);
        // Appends a last courseWare item with an empty url; room() itself asserts that the room
        // opens, so nothing more is checked.
        replaceInReply("flipped-classin/room/roominit.json", "],\"video\"", ",{\"name\":\"讲义\",\"url\":\"\"}],\"video\"");
        room();
    }

    /** A reply of the stand-in's data with its text changed. */
    private void replaceInReply(String reply, String from, String to) throws Exception {
        File file = new File(data, reply);
        // String.replace changes every occurrence, and a from text that is not present leaves the
        // file unchanged without an error, so a mistyped edit only shows up as an unexpected test
        // result.
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aLaterLoginElsewhereLogsOutOfTheRoom() throws Exception {
        start(null);
        LiveActivity room = room();
        LivePresenter presenter = room.getPresenter(LivePresenter.class);
        // Of the two 300014 messages, only the one whose milliSecond is later than the room's
        // session, 5000 here, leaves logout pending and shows the dialog.
        message(300014, "\"milliSecond\":2000");
        assertFalse(presenter.logoutPlugin.isLogoutPending()); // logged in before this room's session (3000)
        message(300014, "\"milliSecond\":5000");
        assertTrue(presenter.logoutPlugin.isLogoutPending());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你的账号已在其他设备登录，请重新登录"));
    }

    @Test
    public void theClassImageBringsTheCourseRecommendation() throws Exception {
        start(null);
        LiveActivity room = room();
        // The recommendation appears only after the class image arrives, so the test waits for it
        // to become visible before checking the recommend request.
        until(() -> room.findViewById(R.id.fl_recommand_view).getVisibility() == View.VISIBLE);
        assertNotNull(backend.request("/flipped-classin/room/recommend"));
        assertTrue(hasText(room.findViewById(R.id.fl_recommand_view), "五年级数学秋季班"));
        message(300036, "\"sendType\":2"); // the teacher ends it
        // Ending the recommendation leaves its view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, room.findViewById(R.id.fl_recommand_view).getVisibility());
    }

    @Test
    public void aLaterRoomsBarrageReachesItsOwnPage() throws Exception {
        start(null);
        room();
        message(300037, "\"content\":\"老师：大家好\"");
        roomController.pause().stop().destroy(); // the user leaves the room
        // Reset again so that the second room() call is not ignored as a repeated tap.
        ReflectionHelpers.setStaticField(com.telvonia.flip.lib.util.FileUtils.class, "lastClickTime", 0L);
        HybridWebView courseware = (HybridWebView) room().findViewById(R.id.widget_error_tip_hybridwebview);
        // Sent after the second room opens; it must reach the new room's courseware, whose loaded
        // URL then contains jsHXBarrageSend.
        message(300037, "\"content\":\"老师：再见\"");
        until(() -> shadowOf(courseware).getLastLoadedUrl().contains("jsHXBarrageSend"));
    }

    @Test
    public void teacherClosesAndOpensTheStudentsMic() throws Exception {
        start(null);
        com.baidu.homework.common.net.model.v1.UserInfo me = LoginManager.getInstance().getUserInfo();
        // uid 1001 makes this student the target of the uid-specific mic messages below.
        me.uid = 1001;
        LoginManager.getInstance().saveUserInfo(me);
        room();
        Object engine = RtcEngineManager.getInstance().getEngine().getRtcEngine();
        // Message 31 with uid 0 applies to every student. A later status 1 for uid 1002 leaves
        // this student muted, and only status 1 for 1001 unmutes them.
        message(31, "\"status\":0,\"uid\":0"); // all students
        // localAudioMuted is read by reflection from the engine object that RtcEngineManager
        // returns.
        assertTrue(ReflectionHelpers.<Boolean>getField(engine, "localAudioMuted"));
        message(31, "\"status\":1,\"uid\":1002"); // another student
        assertTrue(ReflectionHelpers.<Boolean>getField(engine, "localAudioMuted"));
        message(31, "\"status\":1,\"uid\":1001");
        assertFalse(ReflectionHelpers.<Boolean>getField(engine, "localAudioMuted"));
    }

    @Test
    public void anExtremeSpeedModeLeftOnShowsOnAndItsButtonTurnsItOff() throws Exception {
        start(null);
        // Values keyed by the lesson id 301 are stored before entering, so the room starts with
        // the mode already on.
        com.syronix.common.datastorage.DataStorage.putBoolean("301extremeSpeed_first", true); // an earlier entry of lesson 301 turned it on
        com.syronix.common.datastorage.DataStorage.putInt("301extremeSpeed", 1);
        android.widget.ImageView button = room().findViewById(R.id.tv_extreme_speed_btn);
        assertTrue(com.telvonia.flip.lib.util.LiveConstants.speedEnabled); // the room enters in fast mode
        assertEquals(R.drawable.ic_extreme_speed_mode_selected, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        // The click turns the mode off and announces it in a toast, read through toast().
        assertEquals("已关闭极速模式", toast());
    }

    /** The teacher's connect-mic invite (300038): the room joins the mic stream and answers connectmicback. */
    private void invite(String errorNo) throws Exception {
        start(null);
        // The connectmicback reply carries the errorNo that the caller passes in: 0 for a plain
        // answer, or 3 for the case that then fetches the mic status.
        Files.write(new File(data, "flipped-classin/room/connectmicback.json").toPath(),
                ("{\"errNo\":0,\"data\":{\"errorNo\":" + errorNo + "}}").getBytes(StandardCharsets.UTF_8));
        com.baidu.homework.common.net.model.v1.UserInfo me = LoginManager.getInstance().getUserInfo();
        me.uid = 1001;
        LoginManager.getInstance().saveUserInfo(me);
        room();
        message(300038, "\"uid\":1001,\"connectMicType\":1,\"smallStreamId\":\"s\",\"timestamp\":1"); // sent before this room's entry
        assertNull(toast());
        // A timestamp after the room's entry makes the invite count, so the connecting toast
        // appears and connectmicback is sent with status=1.
        message(300038, "\"uid\":1001,\"connectMicType\":1,\"smallStreamId\":\"s\",\"timestamp\":4102444800");
        assertEquals("老师对你发起连麦，连接中...", toast());
        until(() -> backend.request("/flipped-classin/room/connectmicback") != null);
        String answer = backend.request("/flipped-classin/room/connectmicback");
        assertTrue(answer, answer.contains("liveId=301") && answer.contains("status=1"));
    }

    @Test
    public void theTeachersMicInviteIsAnswered() throws Exception {
        invite("0");
        // Settling the backend first lets any follow-up request arrive before asserting that
        // connectmicinfo was never called.
        TestBackend.settle();
        assertNull(backend.request("/flipped-classin/room/connectmicinfo"));
    }

    @Test
    public void aRepeatedMicConnectFetchesTheMicStatus() throws Exception {
        invite("3");
        // errorNo 3 in the answer reply leads the room to request connectmicinfo.
        until(() -> backend.request("/flipped-classin/room/connectmicinfo") != null);
    }

    @Test
    public void aStudentLoggedOutWhileOnStageHasTheirOwnMicDisconnected() throws Exception {
        start(null);
        com.baidu.homework.common.net.model.v1.UserInfo me = LoginManager.getInstance().getUserInfo();
        me.uid = 1001;
        LoginManager.getInstance().saveUserInfo(me);
        room();
        // 300040 puts this student, uid 1001, on stage with mic and camera on; the 300014 below
        // then logs them out.
        message(300040, "\"uid\":1001,\"connectMicType\":1,\"userInfo\":{\"groupId\":1,\"name\":\"小明\",\"micStatus\":\"1\",\"cameraStatus\":\"1\"},"
                + "\"wndRect\":{\"x\":2000,\"y\":2000,\"width\":3000,\"height\":3000},\"timestamp\":4102444800,\"connectMicId\":1");
        message(300014, "\"milliSecond\":5000"); // a later login elsewhere leaves the room
        until(() -> backend.request("/flipped-classin/room/connectmic") != null);
        String request = backend.request("/flipped-classin/room/connectmic");
        // The disconnect request must name the student's own uid, 1001.
        assertTrue(request, request.contains("uid=1001"));
    }

    @Test
    public void aSecondSpeakingTestInTheZegoRoomRecordsAgain() throws Exception {
        start(null);
        replaceInReply("flipped-classin/room/roominit.json", "\"sdkMode\":1", "\"sdkMode\":2"); // the Zego room
        replaceInReply("flipped-classin/room/roominit.json", "\"voiceType\":1", "\"voiceType\":0"); // with the on-device evaluator
        HybridWebView courseware = (HybridWebView) room().findViewById(R.id.widget_error_tip_hybridwebview);
        XSAudioRecorder recorder = XSAudioRecorder.getInstance();
        // Two evaluations in a row: the second must record again after the first one's recorder
        // thread has ended.
        for (String text : new String[]{"Good morning", "Good night"}) {
            courseware.callNativeAction("onRecordStart", "{\"text\":\"" + text + "\",\"type\":2}");
            until(recorder::isRecording);
            courseware.callNativeAction("onRecordStop", "{}");
            // The recorder runs on a thread named XSAudioRecorder; waiting until no such thread
            // exists means the next start begins only after the previous recording has finished.
            until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "XSAudioRecorder".equals(t.getName()))); // the recording ends
        }
    }

    @Test
    public void anInClassPluginPageOpensOverTheRoomAndItsCloseTakesItAway() throws Exception {
        start(null);
        LiveActivity room = room();
        // The same url and pid identify the page in both the open message and the close message.
        String page = "\"url\":\"http://127.0.0.1:" + backend.port + "/static/live/plugin.html\",\"pid\":7";
        message(51000, "\"webBudelData\":{" + page + "}");
        until(() -> pluginPage(room.getWindow().getDecorView()) != null);
        android.webkit.WebView plugin = pluginPage(room.getWindow().getDecorView());
        Thread.sleep(600); // a close within 500 ms of the show takes the page at once
        message(51000, "\"closeWebBudelData\":{" + page + "}");
        assertTrue(shadowOf(plugin).getLastLoadedUrl().contains("\"action_type\":\"nativeExit\"")); // the page is told first
        // After the close the page has been sent nativeExit but is still attached; its removal
        // comes later and is awaited below.
        assertTrue(plugin.isAttachedToWindow());
        until(() -> !plugin.isAttachedToWindow());
    }

    @Test
    public void aPageOpenRequestNamingNoPluginPageIsIgnoredAndTheRoomStays() throws Exception {
        start(null);
        LiveActivity room = room();
        HybridWebView courseware = (HybridWebView) room.findViewById(R.id.widget_error_tip_hybridwebview);
        // data is an empty object that names no page, so the room must neither finish nor add a
        // plugin web view.
        courseware.callNativeAction("liveOpenWebPage", "{\"data\":\"{}\"}");
        assertFalse(room.isFinishing());
        assertNull(pluginPage(room.getWindow().getDecorView()));
    }

    @Test
    public void aPluginPageThatLoadsOnItsRetryHidesTheErrorButtons() throws Exception {
        start(null);
        LiveActivity room = room();
        String url = "http://127.0.0.1:" + backend.port + "/static/live/plugin.html";
        message(51000, "\"webBudelData\":{\"url\":\"" + url + "\",\"pid\":7}");
        until(() -> pluginPage(room.getWindow().getDecorView()) != null);
        android.webkit.WebView plugin = pluginPage(room.getWindow().getDecorView());
        // The load events are driven by hand. A start, an error and a finish show the error
        // buttons; a clean start and finish after the retry tap must hide them and show the page.
        android.webkit.WebViewClient engine = shadowOf(plugin).getWebViewClient(); // the page's load events, as the engine gives them
        engine.onPageStarted(plugin, url, null);
        engine.onReceivedError(plugin, -2, "net::ERR_INTERNET_DISCONNECTED", url);
        engine.onPageFinished(plugin, url);
        View errorButtons = room.findViewById(R.id.web_error_container);
        assertEquals(View.VISIBLE, errorButtons.getVisibility());
        room.findViewById(R.id.web_error_try_again).performClick();
        engine.onPageStarted(plugin, url, null);
        engine.onPageFinished(plugin, url);
        assertEquals(View.GONE, errorButtons.getVisibility());
        assertEquals(View.VISIBLE, plugin.getVisibility());
    }

    @Test
    public void clearedHandwritingIsNotGivenBack() throws Exception {
        start(null);
        HybridWebView courseware = (HybridWebView) room().findViewById(R.id.widget_error_tip_hybridwebview);
        // Save, clear and get for page 2 in that order; clearing must drop the saved strokes, so
        // the get renders nothing.
        courseware.callNativeAction("onSaveHandWriting", "{\"pageIndex\":2,\"strData\":\"[[1,2]]\"}");
        courseware.callNativeAction("onClearHandWriting", "{\"pageIndex\":2}");
        courseware.callNativeAction("onGetHandWriting", "{\"pageIndex\":2}");
        assertFalse(shadowOf(courseware).getLastLoadedUrl().contains("jsRenderHandWriting"));
    }

    @Test
    public void theBeanAnimationOfARightAnswerRunsToItsEnd() throws Exception {
        start(null);
        LiveActivity room = room();
        HybridWebView courseware = (HybridWebView) room.findViewById(R.id.widget_error_tip_hybridwebview);
        courseware.callNativeAction("onBeanAnimation", "{\"list\":[{\"uid\":1001,\"count\":1,\"total\":4,\"answerType\":1}]}");
        // The avatar view for uid 1001 is taken by reflection from the video presenter's
        // studentViewMap to reach its Lottie view.
        View lottie = ReflectionHelpers.<java.util.Map<Long, StudentAvaterView>>getField(
                room.getPresenter().getVideoPresenter(), "studentViewMap").get(1001L).getLottieView();
        assertEquals(View.VISIBLE, lottie.getVisibility());
        // The animation becomes visible at once and is awaited until it hides itself, without the
        // room finishing.
        until(() -> lottie.getVisibility() == View.GONE);
        assertFalse(room.isFinishing());
    }

    @Test
    public void aClassImageWhoseTeacherHasNoWindowStillBringsTheRecommendation() throws Exception {
        start(null);
        // Removes the teacher's wndRect from the class image reply; the recommendation must still
        // show.
        replaceInReply("flipped-classin/room/getimage.json", ",\"wndRect\":{\"x\":0,\"y\":0,\"width\":2500,\"height\":2500,\"uid\":9001}", "");
        LiveActivity room = room();
        until(() -> room.findViewById(R.id.fl_recommand_view).getVisibility() == View.VISIBLE);
        assertTrue(hasText(room.findViewById(R.id.fl_recommand_view), "五年级数学秋季班"));
    }

    @Test
    public void aGroupPraiseDuringAStageOffLetsItEnd() throws Exception {
        start(null);
        HybridWebView courseware = (HybridWebView) room().findViewById(R.id.widget_error_tip_hybridwebview);
        courseware.callNativeAction("onStageOff", "{\"list\":[\"{\\\"userId\\\":1002}\"]}"); // its door animation runs first
        // A group praise 300015 for the same student, 1002, arrives while the stage-off animation
        // runs; the stage-off must still complete and report jsStageOffSuccess.
        message(300015, "\"type\":1,\"timestamp\":4102444800,\"beanList\":[{\"groupId\":1,\"studentList\":[{\"uid\":1002,\"add\":1,\"total\":6}]}]");
        until(() -> shadowOf(courseware).getLastLoadedUrl().contains("jsStageOffSuccess"));
    }

    @Test
    public void aClassVideoWhoseAddressHasItsOwnQueryReachesThePlayPageWhole() throws Exception {
        start(null);
        LiveActivity room = room();
        // The video url has a query of its own, sign and t, and must come back whole as the url
        // parameter of the player page, not cut off at its first ampersand.
        String video = "http://127.0.0.1:" + backend.port + "/static/live/lesson1.mp4?sign=a1&t=2";
        message(300028, "\"control\":1,\"videourl\":\"" + video + "\"");
        // The player is the first child of the video container, a web view whose loaded URL
        // carries the video address.
        android.webkit.WebView player = (android.webkit.WebView) ((android.view.ViewGroup) room.findViewById(R.id.fl_video_player_containner)).getChildAt(0);
        assertEquals(video, Uri.parse(shadowOf(player).getLastLoadedUrl()).getQueryParameter("url"));
    }

    /**
     * Depth-first search for the web view whose last loaded URL ends in /static/live/plugin.html;
     * returns null when there is none in the tree.
     */
    private static android.webkit.WebView pluginPage(View v) {
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null
                && shadowOf((android.webkit.WebView) v).getLastLoadedUrl().endsWith("/static/live/plugin.html")) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = pluginPage(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * A static counter that gives every message a new msg_id across the whole test class, so no
     * two messages share one.
     */
    private static int messageId;

    /** A long-connection message of the room. */
    private static void message(int sign, String fields) {
        // Puts the caller's fields after sig_no and msg_id in one JSON object; e.g. sign 31 with
        // status 0 gives sig_no 31, the next msg_id and status 0. It then idles the main looper so
        // the handlers have run before it returns.
        MessageDispather.getInstance().onMessageList(Collections.singletonList(
                "{\"sig_no\":" + sign + ",\"msg_id\":" + (++messageId) + "," + fields + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkLabelShowsTheLinkDownThenItsSlowPing() throws Exception {
        start(null);
        assertTrue(new File(data, "im/basic/longconnsign.json").delete()); // no real connection: the test gives the readings
        LiveActivity room = room();
        TextView label = room.findViewById(R.id.hx_live_network_tv);
        // Readings are fed straight into the dispatcher's connection callbacks, in the order
        // disconnect, quality, connect.
        MessageDispather.getInstance().onDisconnected();
        assertEquals("已断开", label.getText().toString());
        MessageDispather.getInstance().onQualityChanged(null, 800);
        MessageDispather.getInstance().onConnected();
        assertEquals("已断开", label.getText().toString()); // until the next reading
        until(() -> "Ping : 800".equals(label.getText().toString()));
        assertEquals(0xFFFF3D30, label.getCurrentTextColor()); // above 700 ms: bad
    }

    /** The latest toast's text (the live toasts carry it in their own view). */
    public static String toast() {
        // A toast with a custom view holds its text in a TextView inside that view; otherwise the
        // plain toast text is used, which is null when no toast was shown.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    private static String textIn(View v) {
        // Returns the text of the first non-empty TextView in a depth-first walk, or null if there
        // is none.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String t = textIn(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static boolean hasText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // anywhere under root.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    /** Runs the main looper with its clock going on (delayed steps run), until the condition holds. */
    static void until(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall-clock time, not looper time, limit the wait; once they have passed,
        // the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Each round advances the looper clock by 50 ms so that delayed posts fire, and the
            // short real sleep lets background work such as downloads and unzips go on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
