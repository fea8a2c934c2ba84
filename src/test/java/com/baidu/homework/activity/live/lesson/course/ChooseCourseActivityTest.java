/*
 * Opens the course list through a deep link handled by WebRouteActivity, then drives
 * ChooseCourseActivity against a TestBackend that serves canned responses from store/data. setUp
 * resolves the link, builds the list page from the routed intent and waits until the first course
 * list was asked for and a known course title is on screen. Tests read the backend's recorded
 * requests through lists() and lastList() and search the visible view tree through shown(). Tests
 * that need other data stop the backend, start a new one on a copied folder with one file changed,
 * log in again and rebuild the page from the same intent.
 */
package com.baidu.homework.activity.live.lesson.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.router.WebRouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** The course list (E3) from its ARouter path: subject tabs, filter tabs and their params, a course. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCourseActivityTest {
    /**
     * Shadow of the application, read for the activities started by routing and clicks and for the
     * latest popup window the filter tabs open.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Gives each test fresh folders for changed copies of the canned data; JUnit removes them
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reassigned by tests that swap data, so tearDown stops whichever backend is current.
     */
    private TestBackend backend;

    /**
     * The page under test; listWithMore and the fourth-filter test replace it with a page built on
     * the new backend.
     */
    private ChooseCourseActivity list;

    @Before
    public void setUp() throws Exception {
        // Sets the static mContext field of ARouter's internal _ARouter class to the test
        // application by reflection, before the link below is routed.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // Reset so a value left by an earlier test does not change the routing; the link is then
        // expected to start the home page first.
        IndexActivity.isRunning = false;
        backend = new TestBackend("store/data");
        // Logs in before any page is built, so the requests that follow carry this token.
        TestBackend.logIn("token-1");
        // The grade in the link (2) is what later shows up as grade=2 in both the tab request and
        // the list request.
        Robolectric.buildActivity(WebRouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("airclass://www.app.example/basework/live/courselist?gradeId=2"))).setup();
        // Discards the first started activity, the home page, so the next one read is the list
        // page.
        app.getNextStartedActivity(); // home first, then the page
        // Advances the main looper's clock by two seconds so delayed posts run and the list page
        // gets started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = app.getNextStartedActivity();
        assertEquals(ChooseCourseActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the routed intent, so the page gets exactly the extras the router put in.
        list = Robolectric.buildActivity(ChooseCourseActivity.class, intent).setup().get();
        // Waits for the request and for the rendered title together, because the request is
        // recorded before its response reaches the screen.
        TestBackend.waitUntil(() -> backend.request("/goods/na/course/getcourselistv3") != null && shown("初二数学暑期同步班"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void linkOpensTheGradesSubjectTabsAndACourseOpensItsDetail() throws Exception {
        // The subject and filter tabs are asked for with the link's grade.
        assertTrue(backend.request("/goods/na/course/getskutab").contains("grade=2"));
        assertTrue(shown("数学") && shown("语文") && shown("学期") && shown("难度"));
        // The first list request carries subject 2 together with the link's grade.
        assertTrue(backend.request("/goods/na/course/getcourselistv3").contains("subject=2&grade=2"));
        // A tap on the first course card must start the course detail page.
        list.findViewById(R.id.rl_lesson_card_root_layout).performClick();
        Intent detail = app.getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void filterChoicesGoIntoTheListsFilterData() throws Exception {
        // lastList() is also the failure message, so a failing run prints the decoded request;
        // before any choice the filter data holds difficulty -1.
        assertTrue(lastList(), lastList().contains("\"difficulty\":-1"));
        // choose() opens the 难度 popup and picks 提高, which must send difficulty 2.
        choose("难度", "提高");
        assertTrue(lastList(), lastList().contains("\"difficulty\":2"));
        // 学期 takes two levels: choose() picks 暑期, and its sub-options then show in a newer popup
        // where 二期 is picked.
        choose("学期", "暑期");
        TestBackend.clickText(app.getLatestPopupWindow().getContentView(), "二期");
        // Waited for, since the list is asked for again only after the second-level pick.
        TestBackend.waitUntil(() -> lastList().contains("\"seasonNum\":2"));
        // Choices add up: the new request keeps season 3 and the earlier difficulty 2 next to
        // seasonNum 2.
        assertTrue(lastList(), lastList().contains("\"season\":3") && lastList().contains("\"difficulty\":2"));
        // The tabs now show the chosen labels, 暑期 and 二期 joined as 暑期二期.
        assertTrue(shown("暑期二期") && shown("提高"));
    }

    @Test
    public void aFourthFilterGroupLeavesTheThreeFilterTabs() throws Exception {
        // Inserts a fourth option group, 班型 with a single 全部 option (id -1, selected), after the
        // last group of the first subject; the replaced text is the boundary between that
        // subject's groups and the 语文 entry.
        String path = "goods/na/course/getskutab.json";
        String tab = new String(Files.readAllBytes(Paths.get("src/test/resources/store/data/" + path)), StandardCharsets.UTF_8);
        // The old backend is stopped before a new one starts on the copied folder with the changed
        // tab data.
        backend.stop();
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "store/data", path, tab.replace("}]}]},\n{\"subjectName\":\"语文\"",
                "}]},{\"title\":\"班型\",\"optionType\":\"classType\",\"optionsList\":[{\"optionName\":\"全部\",\"optionId\":-1,\"selected\":1,"
                        + "\"subOptionsType\":\"\",\"subOptionsList\":[]}]}]},\n{\"subjectName\":\"语文\"")));
        TestBackend.logIn("token-1");
        // Rebuilt from the same intent, so the new page's first requests go to the new backend.
        list = Robolectric.buildActivity(ChooseCourseActivity.class, list.getIntent()).setup().get();
        TestBackend.waitUntil(() -> backend.request("/goods/na/course/getcourselistv3") != null && shown("初二数学暑期同步班"));
        // With four groups the page must still show 学期, 难度 and 筛选.
        assertTrue(shown("学期") && shown("难度") && shown("筛选"));
    }

    @Test
    public void aPageWithoutAGradeAsksItsFirstListWithTheStoredGrade() throws Exception {
        // Stored grade 3 must be what a page built without a grade falls back on.
        PreferenceStore.putInt(LivePreference.KEY_LIVE_GRADE_ID, 3);
        // The shown page's tab data is reused, so the new fragment only differs in its first
        // argument, -1.
        ChooseCourseFragment shown = (ChooseCourseFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Requests counted before, so the wait below matches only the new fragment's request.
        int asked = lists();
        // commitNow attaches the fragment at once, so its first list request follows without
        // further transactions.
        list.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ChooseCourseFragment.newInstance(-1, 0, shown.skuTab, null, null, null)).commitNow();
        TestBackend.waitUntil(() -> lists() > asked);
        // The & on both sides make grade=3 match only as a whole parameter, not as part of
        // grade=30 or a longer key.
        assertTrue(lastList(), lastList().contains("&grade=3&"));
    }

    @Test
    public void theOtherSubjectTabOpensBeforeAnyFilterIsUsed() throws Exception {
        // A static list, so listeners left by an earlier page would stay; cleared as closing that
        // page would do.
        ChooseCourseActivity.scrollListeners.clear(); // as the last page's close leaves it
        TestBackend.clickText(list.tabStrip, "语文");
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second subject tab, 语文.
        assertEquals(1, list.viewPager.getCurrentItem());
    }

    @Test
    public void eachSubjectTabChosenIsCountedOnce() throws Exception {
        // Lets pending work and its logs finish before the log is cleared, so only the tab clicks
        // below are counted.
        TestBackend.settle();
        ShadowLog.clear();
        // Four clicks alternating between two tabs; each must produce one report, four in all,
        // with no doubling and none skipped for a tab seen before.
        for (String subject : new String[]{"语文", "数学", "语文", "数学"}) {
            TestBackend.clickText(list.tabStrip, subject);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int reports = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Reports are the log lines whose whole message is this text.
            reports += "name:\tparams:".equals(item.msg) ? 1 : 0;
        }
        assertEquals(4, reports);
    }

    @Test
    public void aNextPageThatFailedIsAskedAgainByTheNextLoadMore() throws Exception {
        // Keeps the data folder so the backend can be started again on the same data after it was
        // stopped.
        File data = listWithMore();
        View more = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.common_listview_ll_more);
        // With the backend stopped, the footer tap fails and the page shows its network error
        // toast.
        backend.stop();
        more.performClick();
        TestBackend.waitUntil(() -> "网络错误，请稍后重试".equals(TestBackend.latestToast()));
        backend = new TestBackend(data);
        TestBackend.logIn("token-1");
        more.performClick();
        // lists() reads the current backend, so any list request counted here is the retry.
        TestBackend.waitUntil(() -> lists() > 0);
        // The retry must ask pn=10, the page that failed, as a whole parameter: preceded by a
        // space or &, followed by & or the end, so pn=100 does not match.
        assertTrue(lastList(), lastList().matches(".*[ &]pn=10(&.*)?"));
    }

    @Test
    public void aFooterTapWhileTheNextPageLoadsAsksItNoMore() throws Exception {
        // Rebuilds the page with a first page saying more follow, so the footer can load.
        listWithMore();
        ChooseCourseFragment page = (ChooseCourseFragment) list.getSupportFragmentManager().getFragments().get(0);
        ListView rows = page.listView.getListView();
        TestBackend.settle();
        // Requests so far, after settle(), so only the load-more requests below add to it.
        int asked = lists();
        // the user scrolls to the list's end, drags it a little and lets go: the next page is asked by itself
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Events share the down time t; each move is timed 100 ms per pixel, so y=105 is at t+500
        // ms and y=125 at t+2500 ms, and the release at t+3000 ms.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Five moves, 5 pixels apart, take the finger 25 pixels down from where it touched.
        for (int y = 105; y <= 125; y += 5) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * (y - 100), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 125, 0));
        // and taps the footer before that page has come
        page.getView().findViewById(R.id.common_listview_ll_more).performClick();
        // Waits for the first load-more request, then settles so a second one, if any, would also
        // be recorded.
        TestBackend.waitUntil(() -> lists() > asked);
        TestBackend.settle();
        // Exactly one more request: the footer tap during the load asked nothing.
        assertEquals(asked + 1, lists());
        // The one request asked the second page, pn=10, as a whole parameter.
        assertTrue(lastList(), lastList().matches(".*[ &]pn=10(&.*)?"));
    }

    /** The course list again, its first page saying that more pages follow. */
    private File listWithMore() throws Exception {
        // Every hasMore 0 in the copied list response becomes hasMore 1.
        String path = "goods/na/course/getcourselistv3.json";
        String courses = new String(Files.readAllBytes(Paths.get("src/test/resources/store/data/" + path)), StandardCharsets.UTF_8);
        File data = TestBackend.dataWith(tmp.newFolder(), "store/data", path, courses.replace("\"hasMore\":0", "\"hasMore\":1"));
        // The old backend is stopped and a new one started on the copy, then the login is repeated
        // before the page is rebuilt.
        backend.stop();
        backend = new TestBackend(data);
        TestBackend.logIn("token-1");
        list = Robolectric.buildActivity(ChooseCourseActivity.class, list.getIntent()).setup().get();
        TestBackend.waitUntil(() -> backend.request("/goods/na/course/getcourselistv3") != null && shown("初二数学暑期同步班"));
        // Returned so a test can start another backend on the same data.
        return data;
    }

    private void choose(String tab, String option) throws Exception {
        // Searches the whole window for the tab, then idles so its popup is shown before the
        // option is clicked.
        TestBackend.clickText(list.getWindow().getDecorView(), tab);
        shadowOf(Looper.getMainLooper()).idle();
        // Options live in the popup's content view, not in the activity's window.
        TestBackend.clickText(app.getLatestPopupWindow().getContentView(), option);
        // Lets the list request the choice causes go out before the caller checks it.
        TestBackend.settle();
    }

    /**
     * Counts the current backend's recorded course list requests, in any order and with any
     * parameters.
     */
    private int lists() {
        int n = 0;
        for (String request : backend.server.requests()) {
            if (request.contains("/goods/na/course/getcourselistv3")) {
                n++;
            }
        }
        return n;
    }

    /**
     * Scans from the newest request back and URL-decodes it, so JSON filter data can be matched as
     * plain text; returns an empty string when there is none, so contains checks fail instead of
     * throwing.
     */
    private String lastList() throws Exception {
        List<String> requests = backend.server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains("/goods/na/course/getcourselistv3")) {
                return URLDecoder.decode(requests.get(i), "UTF-8");
            }
        }
        return "";
    }

    /**
     * Searches from the decor view, so bars, tabs and popups attached to the window count too.
     */
    private boolean shown(String text) {
        return shown(list.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView with exactly this text; isShown() also requires every
     * ancestor to be visible, so text on hidden pages or collapsed views does not count.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
