/*
 * Hosts the Me tab fragment in a bare BaseActivity with a logged-in account backend, then checks
 * the name it shows and where two of its list rows lead. rowOf searches the adapter for the
 * OptionItem whose text matches, so the test does not depend on row order; if none matches it
 * throws an AssertionError that names the row. The main looper is idled for a second after the
 * fragment is attached and again between the clicks, so posted work runs before each check.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.TestBackend;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The Me tab: the user's name on top, its settings and about rows open their screens (D1, D2). */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    private static int rowOf(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not OptionItem are skipped; the first row with matching text wins.
            if (item instanceof OptionItem && text.equals(((OptionItem) item).text)) {
                return i;
            }
        }
        // Failing here names the missing row instead of clicking position -1.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void rowsOpenSettingsAndAbout() throws Exception {
        backend = new TestBackend("account");
        TestBackend.logIn("t-1");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("小明", ((TextView) fragment.getView().findViewById(R.id.name_view)).getText().toString());
        ListView list = (ListView) fragment.getView().findViewById(R.id.menu_list);
        // Only a position is passed; the clicked view is null and the id is 0.
        list.performItemClick(null, rowOf(list, "设置"), 0);
        assertEquals(UserMoreSettingActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Lets work posted by the first click run before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(null, rowOf(list, "关于我们"), 0);
        assertEquals(UserMoreAboutActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
