/*
 * Exercises the bus's delivery rules through the EventBus facade. The handlers are @Subscribe
 * methods on three subscriber classes, and each appends a tag to a static list. One test posts
 * bare codes and checks that each coded handler gets only its own code. Another checks that
 * priority decides the order and that unregistering stops delivery. A third posts from a worker
 * thread and checks that a MAIN handler runs only once the main looper is idled. tearDown
 * unregisters all three subscribers and clears the list, because both the bus and the list outlive
 * a single test.
 */
package com.baidu.homework.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.homework.eventbus.events.BusEvent;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Delivery rules of the event bus: types, codes, priority, threads, unregistering. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusCoreTest {

    /**
     * Static so the nested subscriber classes can write to it; it is cleared after every test.
     */
    static final List<String> calls = new ArrayList<String>();

    public static class Screen {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void login(LoginStatusEvent event) {
            calls.add("login " + event.getFlag() + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " bg"));
        }

        @Subscribe(threadMode = ThreadMode.MAIN, code = 21)
        public void code21(BusEvent event) {
            calls.add("code21");
        }

        /**
         * Uses mode and value instead of threadMode and code, yet the first test expects it to
         * receive code 17 all the same.
         */
        @Subscribe(mode = ThreadMode.MAIN, value = 17)
        public void code17(BusEvent event) {
            calls.add("code17");
        }

        /**
         * eventType = 10 is expected to act as a filter on code 10.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, eventType = 10)
        public void code10(BusEvent event) {
            calls.add("code10");
        }
    }

    public static class Low {
        /**
         * Has no code filter, so it receives every posted code.
         */
        @Subscribe
        public void any(BusEvent event) {
            calls.add("low");
        }
    }

    public static class High {
        /**
         * Priority 24 against Low's default; the higher value is expected to run first.
         */
        @Subscribe(priority = 24)
        public void any(BusEvent event) {
            calls.add("high");
        }
    }

    private final Screen screen = new Screen();
    private final Low low = new Low();
    private final High high = new High();

    @After
    public void tearDown() {
        EventBus.unregisterIfRegistered(screen);
        EventBus.unregisterIfRegistered(low);
        EventBus.unregisterIfRegistered(high);
        calls.clear();
    }

    @Test
    public void codedHandlersGetOnlyTheirCode() {
        EventBus.register(screen);
        // Registered twice, yet each code appears once in the expected list, so a repeated
        // registration adds no second delivery.
        EventBus.register(screen);
        EventBus.postCode(17);
        EventBus.postCode(21);
        EventBus.postCode(10);
        // No handler names code 99, and Screen has no unfiltered BusEvent handler, so nothing is
        // recorded for it.
        EventBus.postCode(99);
        assertEquals("[code17, code21, code10]", calls.toString());
    }

    @Test
    public void higherPriorityRunsFirstAndUnregisteredGetNothing() {
        EventBus.register(low);
        EventBus.register(high);
        EventBus.postCode(5);
        assertEquals("[high, low]", calls.toString());
        EventBus.unregisterIfRegistered(high);
        // The default core reports high as gone, so the facade and EventBusCore.getDefault() are
        // checked as one registry.
        assertFalse(EventBusCore.getDefault().isRegistered(high));
        EventBus.postCode(5);
        assertEquals("[high, low, low]", calls.toString());
    }

    @Test
    public void mainHandlersRunOnTheMainThreadWhenPostedElsewhere() throws Exception {
        EventBus.register(screen);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.post(new LoginStatusEvent(true));
            }
        });
        worker.start();
        // After join the post has returned; an empty list at this point shows that delivery was
        // queued for the main thread and not run on the worker.
        worker.join();
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        // The handler records which looper it ran on, so "main" proves the thread switch.
        assertEquals("[login true main]", calls.toString());
    }
}
