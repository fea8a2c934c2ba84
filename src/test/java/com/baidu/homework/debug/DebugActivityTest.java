/*
 * Drives the debug preference screen under Robolectric by clicking rows of its ListView, as a tap
 * would. The first test opens the environment list preference, picks the first choice and checks
 * Config's env, Config's host and the preference summary. The second empties the class id field,
 * confirms it and expects no text stored. The third sets a value that names no environment and
 * expects the host to stay unchanged and a toast to appear. A TestBackend is started in setUp and
 * stopped in tearDown, so each test gets its own instance.
 */
package com.baidu.homework.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.widget.ListView;

import com.baidu.homework.TestBackend;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.Config$Env;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D8: the debug screen's server environment switch sets the host setting that Config.getHost() reads; a cleared class id is refused. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private TestBackend backend;
    private DebugActivity debug;
    private ListPreference env;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("start");
        debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        env = (ListPreference) debug.findPreference("list_preference");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void choosingAnEnvironmentSetsItsHost() {
        ListView list = debug.getListView();
        // Each preference is a row of the screen's ListView; clicking the row that holds this
        // preference object opens its dialog.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == env) {
                list.performItemClick(null, i, i);
            }
        }
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first choice is expected to be ONLINE, and it is the entry picked next.
        assertEquals("ONLINE", choices.getItemAtPosition(0));
        choices.performItemClick(null, 0, 0);
        // the list posts its dismissal to the dialog's decor view, which a Robolectric dialog does not run: closed here
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the main-looper work queued by the click and the dismissal before Config is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Config$Env.ONLINE, Config.getEnv());
        assertEquals(Config$Env.ONLINE.host, Config.getHost());
        assertEquals("ONLINE", env.getSummary());
    }

    @Test
    public void aClearedClassIdIsRefused() {
        EditTextPreference classId = (EditTextPreference) debug.findPreference("debug_zego_classid");
        ListView list = debug.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == classId) {
                list.performItemClick(null, i, i);
            }
        }
        // The field is emptied before the positive button saves it; because the empty value is
        // refused, the stored text stays null.
        classId.getEditText().setText("");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(classId.getText());
    }

    @Test
    public void aValueThatNamesNoEnvironmentKeepsTheHost() {
        String host = Config.getHost();
        // setValue bypasses the dialog; STAGING is expected to match no environment, so getHost
        // must return the value read just before.
        env.setValue("STAGING");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host, Config.getHost());
        // The toast carries the screen's no-matching-environment message.
        assertEquals("没有对应的环境配置", ShadowToast.getTextOfLatestToast());
    }
}
