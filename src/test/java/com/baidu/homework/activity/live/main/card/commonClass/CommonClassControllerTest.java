/*
 * Binds CommonClassController's card view to a course whose booking opens in 2 s, then rebinds the
 * same holder to a course that opens in 3 days. It moves the app clock and the main looper 5 s on
 * and checks that no EventBus refresh with code 11 arrived. Refreshes counts those events.
 * tearDown unregisters it, resets the server time and clears the window-visibility property, so
 * later tests see neither the shifted clock nor visible windows.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.events.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The course cards of the course lists. */
@RunWith(RobolectricTestRunner.class)
public class CommonClassControllerTest {

    /**
     * A subscriber for bus events with code 11, delivered on the main thread; count is how many
     * have arrived.
     */
    public static class Refreshes {
        int count;

        @Subscribe(threadMode = ThreadMode.MAIN, code = 11)
        public void refresh(BusEvent event) {
            count++;
        }
    }

    private final Refreshes refreshes = new Refreshes();

    @After
    public void tearDown() {
        EventBus.unregisterIfRegistered(refreshes);
        // Puts the app clock back on real time, undoing the +5000 ms shift made in the test.
        TimeUtils.setServerTime(System.currentTimeMillis());
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /**
     * Builds a card with registerStatus 0 and registerStop 1 and a booking start in seconds;
     * seconds since the epoch still fit the int field.
     */
    private static CommonClassData card(long registerStart) {
        CommonClassData data = new CommonClassData();
        data.courseName = "course";
        data.registerStatus = 0;
        data.registerStop = 1;
        data.registerStartTime = (int) registerStart;
        return data;
    }

    @Test
    public void aReusedCardWithADayOrMoreLeftKeepsNoOldCountdown() {
        // the screen's window is shown, so the card's countdown runs
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(CommonClassController.LAYOUT_ID, null);
        activity.setContentView(view);
        CommonClassController controller = new CommonClassController(activity, "", "", "", 0, 0, false, 1);
        CommonClassHolder holder = controller.createViewHolder(view);
        EventBus.register(refreshes);
        // Seconds, to match the unit of registerStartTime.
        long now = TimeUtils.getCurrentTimeMillis() / 1000;

        // the card of a course whose booking opens in 2 s, then the same view for one that opens in 3 days
        controller.bindView(0, 2, holder, card(now + 2));
        // Idling lets the first card start its 2 s countdown before the holder is reused.
        shadowOf(Looper.getMainLooper()).idle();
        controller.bindView(1, 2, holder, card(now + 3 * 24 * 3600));
        // 5 s later by the app's clock: the first course's booking has opened
        TimeUtils.setServerTime(System.currentTimeMillis() + 5000);
        // After 5 s the first card's countdown would have ended. A count of 0 below requires the
        // rebind to have dropped it, while the 3-day card has nothing to fire yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, refreshes.count);
    }
}
