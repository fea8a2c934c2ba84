package com.baidu.homework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.activity.live.rank.view.RankActivity;
import com.baidu.homework.activity.live.usercenter.mycourse.CourseActivity;
import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** External links (B1), approuter:// jumps (B2), app:// deep links (B3) and FunctionRouter keys (B4). */
@RunWith(RobolectricTestRunner.class)
public class LinksAndJumpsTest {

    /**
     * next() takes activities off this queue one at a time, in the order they were started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the first test's Application (it is set up once a process); this test's app
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        IndexActivity.isRunning = false; // (an earlier test's home screen is never destroyed)
    }

    private Intent next() {
        return app.getNextStartedActivity();
    }

    private void link(String uri) {
        // Builds and starts WebRouteActivity with a VIEW intent for the link, the way a tapped
        // link arrives.
        Robolectric.buildActivity(WebRouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
    }

    /** A page in the cached web container calls an H5 action; the page's last answer is returned. */
    private String js(String action, String json) {
        // The container is opened on a local page address, and the action is then called on its
        // HybridWebView directly instead of from page script.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCacheWebActivity.class).putExtra("url", "http://127.0.0.1:9/page.html");
        HybridWebView page = Robolectric.buildActivity(LiveCacheWebActivity.class, intent).setup().get().findViewById(R.id.web);
        // Takes one entry off the started-activity queue before the action runs, so later next()
        // calls see only what the action started.
        next();
        page.callNativeAction(action, json);
        shadowOf(Looper.getMainLooper()).idle();
        // The action answers the page by loading a URL into it, and the last such URL holds the
        // answer text that the tests search.
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void externalLinkOpensHomeThenItsPageThroughARouter() {
        link("airclass://www.app.example/basework/live/coursedetail?courseid=5");
        // The home screen opens first.
        assertEquals(InitActivity.class.getName(), next().getComponent().getClassName());
        // Advances the main looper by two seconds of clock time; the routed page is started only
        // after this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent target = next();
        assertEquals(CourseDetailActivity.class.getName(), target.getComponent().getClassName());
        // The link's courseid query value arrives as an extra; String.valueOf accepts it whether
        // it was stored as a string or as a number.
        assertEquals("5", String.valueOf(target.getExtras().get("courseid")));
    }

    @Test
    public void linkToAnUnlistedPageOnlyOpensHome() {
        link("airclass://www.app.example/no/such/page");
        assertEquals(InitActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the same idle nothing else has started, so an unlisted path opens only the home
        // screen.
        assertNull(next());
    }

    @Test
    public void approuterJumpOpensTheNativePageAndAnswers200() {
        // The action name is spelled exactly as the page calls it.
        String answer = js("openAppRuoterPage", "{\"url\":\"approuter://www.app.example/live/native/rank?courseId=1\"}");
        assertEquals(RankActivity.class.getName(), next().getComponent().getClassName());
        // The answer must contain code 200, and the answer itself serves as the failure message.
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    @Test
    public void unknownSchemeOrPageAnswers404() {
        assertTrue(js("openAppRuoterPage", "{\"url\":\"approuter://www.app.example/live/native/nosuch\"}").contains("\"code\":404"));
        // A scheme other than approuter answers 404, the same as an unknown path.
        assertTrue(js("openAppRuoterPage", "{\"url\":\"ftp://www.app.example/live/native/rank\"}").contains("\"code\":404"));
        // Neither failed jump starts an activity.
        assertNull(next());
    }

    @Test
    public void deepLinkOpensMyCourses() {
        String answer = js("APPJumpProtocol", "{\"protocolString\":\"app://airclass/student/course?from=push\"}");
        Intent courses = next();
        assertEquals(CourseActivity.class.getName(), courses.getComponent().getClassName());
        // The link's from=push arrives as the class_from extra.
        assertEquals("push", courses.getStringExtra("class_from"));
        assertTrue(answer.contains("\"result\":true"));
    }

    @Test
    public void homeworkLinkIsReadAsAirclassAndGoesToTheLinkRouter() {
        js("APPJumpProtocol", "{\"protocolString\":\"homework://www.app.example/basework/live/rank?courseId=1\"}");
        Intent view = next();
        assertEquals("airclass://www.app.example/basework/live/rank?courseId=1", view.getDataString());
        // The package manager resolves the rewritten VIEW intent to WebRouteActivity, the same
        // entry point that external links use.
        assertEquals(WebRouteActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    @Test
    public void deepLinkWithNoPageOrUnknownSchemeAnswersFalse() {
        assertTrue(js("APPJumpProtocol", "{\"protocolString\":\"app://airclass/no/page\"}").contains("\"result\":false"));
        assertTrue(js("APPJumpProtocol", "{\"protocolString\":\"ftp://airclass/student/course\"}").contains("\"result\":false"));
        // Answers of false start nothing.
        assertNull(next());
    }

    @Test
    public void functionRouterKeyOpensItsTarget() {
        js("goToMyCourseList", "{\"classFrom\":\"web\"}");
        Intent courses = next();
        assertEquals(CourseActivity.class.getName(), courses.getComponent().getClassName());
        // The classFrom value from the JSON becomes the class_from extra.
        assertEquals("web", courses.getStringExtra("class_from"));
    }
}
