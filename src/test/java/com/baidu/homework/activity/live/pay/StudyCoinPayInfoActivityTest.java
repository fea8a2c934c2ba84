/*
 * Tests the study-coin account screen, its recharge history and a coupon fragment that is rebuilt
 * on recreation. texts() flattens a view tree into its TextViews' texts, each followed by "|", so
 * a pack row reads like "60|¥6.00|". setUp starts the store backend and logs in; one test replaces
 * that backend with an edited coin list. The waits key on coins_count reading 120 before the packs
 * are read. The last test uses no backend data: it only checks that the fragment manager's rebuilt
 * fragment still has a presenter.
 */
package com.baidu.homework.activity.live.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.live.pay.coupon.expired.CouponExpiredItemFragment;
import com.baidu.homework.activity.live.pay.coupon.expired.adapter.CouponPagerAdapter;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.common.ui.list.ListPullView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The study-coin account (F4) from the H5 liveFePayRecharge action: balance, packs, history; and a
 * coupon list page (F9) that the fragment manager makes again, as on rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCoinPayInfoActivityTest {
    /**
     * Holds the edited data folder for the test that serves a shorter coin list.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Replaced by one test partway through; tearDown stops whichever backend is current.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
        TestBackend.logIn("t-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Depth-first in child order; a TextView, including any subclass such as a Button, gives its
     * own text plus "|", and other non-group views give "". A group holding TextViews "60" and
     * "¥6.00" gives "60|¥6.00|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void showsTheBalanceAndPacksAndTheRechargeHistory() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The action passes 100 but the wait below is for 120, so the balance shown comes from the
        // loaded data.
        WebActionHandler.getAction("liveFePayRecharge").onAction(page, new JSONObject("{\"studyCoin\":100}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        final StudyCoinPayInfoActivity coins = Robolectric.buildActivity(StudyCoinPayInfoActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> "120".equals(((TextView) coins.findViewById(R.id.coins_count)).getText().toString()));
        String shown = texts(coins.getWindow().getDecorView());
        // Both packs are shown, each as its coin count followed by its price.
        assertTrue(shown, shown.contains("60|¥6.00|") && shown.contains("120|¥12.00|"));

        // The right title button opens the history; the view argument is not needed, so null is
        // passed.
        coins.onRightButtonClicked(null);
        Intent history = shadowOf(coins).getNextStartedActivity();
        assertEquals(StudyCoinRechargeHistoryActivity.class.getName(), history.getComponent().getClassName());
        final StudyCoinRechargeHistoryActivity records = Robolectric.buildActivity(StudyCoinRechargeHistoryActivity.class, history).setup().get();
        // the record times are read as milliseconds: 1970 dates
        TestBackend.waitUntil(() -> texts(records.getWindow().getDecorView()).contains("1970/01/"));
        // The history screen made its list request.
        assertTrue(backend.request("/napi/user/chargetokencoinlist") != null);
    }

    @Test
    public void theRechargeHistoryKeepsItsRowsWhileARefreshIsRead() throws Exception {
        // The history is opened directly, with no H5 action.
        Intent intent = StudyCoinRechargeHistoryActivity.createIntent(RuntimeEnvironment.getApplication());
        final StudyCoinRechargeHistoryActivity records = Robolectric.buildActivity(StudyCoinRechargeHistoryActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> texts(records.getWindow().getDecorView()).contains("1970/01/"));
        final List<Runnable> reading = new ArrayList<Runnable>();
        // From here on, every AsyncTask is queued in this list instead of run, so the test decides
        // when the refresh read finishes.
        ShadowPausedAsyncTask.overrideExecutor(reading::add);

        ListPullView pullView = (ListPullView) records.findViewById(R.id.listview);
        // Starts a refresh, which queues its read.
        pullView.onReset();
        TestBackend.waitUntil(() -> !reading.isEmpty());
        // while the rows are read, the pull bar moves the list down without measuring it again
        ListView list = pullView.getListView();
        // Same size, moved 60px down: layout without a new measure.
        list.layout(0, 60, list.getWidth(), list.getHeight() + 60);

        // Runs only the first queued read; the rows must still be shown afterwards.
        reading.get(0).run();
        TestBackend.waitUntil(() -> texts(records.getWindow().getDecorView()).contains("1970/01/"));
    }

    @Test
    public void aWishThatNoOptionCoversPicksTheFifthOption() throws Exception {
        // A wish of 5000 coins, with the second argument false.
        Intent intent = StudyCoinPayInfoActivity.createIntent(RuntimeEnvironment.getApplication(), false, 5000);
        final StudyCoinPayInfoActivity coins = Robolectric.buildActivity(StudyCoinPayInfoActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> "120".equals(((TextView) coins.findViewById(R.id.coins_count)).getText().toString()));
        // The selection is item 9, whose entry in the coin list has bargain 12800, shown as
        // ¥128.00 (12800 / 100).
        assertEquals(9, coins.selectedItem.itemId);
        // The price text follows the selected item.
        assertEquals("¥128.00", ((TextView) coins.findViewById(R.id.price_text)).getText().toString());
    }

    @Test
    public void aWishThatNoneOfThreeOptionsCoversShowsTheOptions() throws Exception {
        String path = "napi/user/mytokencoin.json";
        // The stock coin list is read from the test resources so it can be served without items 8
        // and 9.
        String list = new String(Files.readAllBytes(Paths.get("src/test/resources/store/data/" + path)), StandardCharsets.UTF_8);
        backend.stop();
        // The replace must match the file's text exactly; if nothing matches, the full list is
        // served.
        backend = new TestBackend(TestBackend.dataWith(tmp.newFolder(), "store/data", path,
                list.replace(",{\"serviceId\":2,\"itemId\":8,\"coin\":680,\"bargain\":6800},{\"serviceId\":2,\"itemId\":9,\"coin\":1280,\"bargain\":12800}", "")));
        // Logs in again against the new backend, as setUp did for the first.
        TestBackend.logIn("t-1");
        Intent intent = StudyCoinPayInfoActivity.createIntent(RuntimeEnvironment.getApplication(), false, 5000);
        final StudyCoinPayInfoActivity coins = Robolectric.buildActivity(StudyCoinPayInfoActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> "120".equals(((TextView) coins.findViewById(R.id.coins_count)).getText().toString()));
        TestBackend.settle();
        String shown = texts(coins.getWindow().getDecorView());
        // Without items 8 and 9, the same wish leaves the options on show, including the 60 and
        // 300 packs.
        assertTrue(shown, shown.contains("60|¥6.00|") && shown.contains("300|¥30.00|"));
    }

    @Test
    public void aCouponPageMadeAgainOnRotationHasItsPresenter() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        CouponPagerAdapter adapter = new CouponPagerAdapter(activity.getSupportFragmentManager(), activity);
        // commitNow adds the fragment at once, so it is in the manager's saved state when the
        // activity is recreated.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, adapter.getItem(0), "coupons").commitNow();

        // Destroys and rebuilds the activity; the fragment manager restores the fragment from
        // saved state rather than through the adapter.
        controller.recreate();

        CouponExpiredItemFragment page = (CouponExpiredItemFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag("coupons");
        // The restored fragment, looked up in the new activity's manager, must have a presenter
        // even though the adapter never made it.
        assertNotNull(page.getPresenter());
    }
}
