/*
 * Checks that opening IndexActivity against study/data shows the server's system unread count as a
 * badge on the third tab of the tab bar, and that setting the count to zero through MessageManager
 * hides the badge again.
 */
package com.baidu.homework.activity.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unread counts: the home refreshes them; the system count from the server marks the Me tab, a count read clears it. */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("study/data");
        TestBackend.logIn("study-token");
    }

    @After
    public void tearDown() {
        // MessageManager keeps the count across tests, so it is reset to zero before the backend
        // stops and a later test does not start with a leftover count.
        MessageManager.setUnreadCount(MessageManager.MessageType.SYSTEM, 0, null);
        backend.stop();
    }

    @Test
    public void theSystemCountMarksTheMeTabUntilItIsRead() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class,
                IndexActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // the tab bar (2131690221) and a tab's badge (2131690222), the numbers IndexTabHelper looks up
        View badge = ((ViewGroup) home.findViewById(2131690221)).getChildAt(2).findViewById(2131690222);
        // The badge shows only after the home's refresh reply, so the test polls its visibility.
        TestBackend.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(1, MessageManager.getUnreadCount(MessageManager.MessageType.SYSTEM));
        // The first tab carries no badge, so the count marks only the Me tab.
        assertEquals(View.GONE, ((ViewGroup) home.findViewById(2131690221)).getChildAt(0).findViewById(2131690222).getVisibility());

        MessageManager.setUnreadCount(MessageManager.MessageType.SYSTEM, 0, null);
        // Setting the count updates the badge at once; no wait is needed.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
