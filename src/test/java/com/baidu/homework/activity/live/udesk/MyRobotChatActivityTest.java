/*
 * Drives two H5 actions through WebActionHandler from a bare Activity and checks the screens they
 * start. openRobotChat leads to the chat screen, whose title and service-phone request are
 * checked. goShopCar leads to a page started for a result, whose gotourl must point at the cart
 * list. Each test gets its own TestBackend serving store/data and a logged-in token, and tearDown
 * stops that backend.
 */
package com.baidu.homework.activity.live.udesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.web.WebActionHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Course consulting (E11) from the H5 openRobotChat action; the cart (E10) from H5 goShopCar. */
@RunWith(RobolectricTestRunner.class)
public class MyRobotChatActivityTest {
    private TestBackend backend;

    private Activity page;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("store/data");
        TestBackend.logIn("t-1");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void consultingOpensTheChatAndAsksForTheServicePhone() throws Exception {
        // The action gets a plain host activity, so its effect can be read back as the next intent
        // that activity started.
        WebActionHandler.getAction("openRobotChat").onAction(page, new JSONObject("{\"url\":\"/static/store/robot.html\",\"fr\":\"course\"}"), null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The captured intent is replayed into a real MyRobotChatActivity so its title and network
        // calls can be observed.
        final MyRobotChatActivity chat = Robolectric.buildActivity(MyRobotChatActivity.class, intent).setup().get();
        assertEquals("课程咨询", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        // The phone request may arrive after setup returns, so the test polls the backend log
        // instead of checking once.
        TestBackend.waitUntil(() -> backend.request("/course/udesk/getservicephone") != null);
    }

    @Test
    public void cartOpensTheCartListPage() throws Exception {
        WebActionHandler.getAction("goShopCar").onAction(page, new JSONObject("{\"fr\":\"course\"}"), null);
        // goShopCar starts its page for a result, so the intent is taken from the for-result
        // queue.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        // The failure message is the URL itself, so a failing run prints what was built; the URL
        // must hold both the cart path and the fr value from the JSON.
        assertTrue(intent.getStringExtra("gotourl"), intent.getStringExtra("gotourl").contains("/goods/na/course/cartlist") && intent.getStringExtra("gotourl").contains("fr=course"));
    }
}
