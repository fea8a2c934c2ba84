package com.telvonia.flip.lib.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.user.UserFragment;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.user.OptionItem;

import com.baidu.homework.livecommon.helper.ClickThrottle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The device check (D3) from the Me tab's row: the server says whether the device is supported.
 * (The check page itself stops on a blanked colour literal of its start page: README "live".)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckEntryTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent openFromMeTab(File data) throws Exception {
        backend = new TestBackend(data);
        TestBackend.logIn("t-1");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = (ListView) fragment.getView().findViewById(R.id.menu_list);
        ListAdapter adapter = list.getAdapter();
        // the menu's click throttle keeps the last test's click time (the app's clock starts again)
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastCallTime", -1000000L);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OptionItem && "设备检测".equals(((OptionItem) adapter.getItem(i)).text)) {
                list.performItemClick(null, i, 0);
            }
        }
        TestBackend.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceCheckActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void meTabOpensTheCheckAsTheServerSays() throws Exception {
        Intent intent = openFromMeTab(new File("src/test/resources/live/data"));
        assertNotNull(backend.request("/flipped-classin/loginfo/devicecheck"));
        assertEquals(true, intent.getBooleanExtra("supported", false));
    }
}
