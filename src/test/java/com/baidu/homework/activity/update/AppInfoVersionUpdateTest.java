/*
 * Checks the update dialog that the home screen raises after its app-info request, once with a
 * forced reply folder and once with an optional one. homeScreenPrompt starts a backend on the
 * given folder, logs in, builds IndexActivity and waits until both the checkappinfo request and
 * DialogUtils.versionInfo are present. It then returns the latest dialog only if that dialog is
 * showing. tearDown stops the backend and resets the static versionInfo so that one test's reply
 * does not carry into the next.
 */
package com.baidu.homework.activity.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DialogUtils;
import com.baidu.homework.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's app-info reply names a newer version than this build (294): forced (no close,
 * not cancelable, asked again at resume) or optional (closed, that version is not offered again).
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoVersionUpdateTest {

    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
        DialogUtils.versionInfo = null;
    }

    private Dialog homeScreenPrompt(String folder) throws Exception {
        backend = new TestBackend(folder);
        TestBackend.logIn("start-token");
        Robolectric.buildActivity(IndexActivity.class).setup();
        // Both conditions are needed: a recorded request alone does not mean its reply has been
        // handled and the version info set.
        TestBackend.waitUntil(() -> backend.request("/napi/stat/checkappinfo") != null && DialogUtils.versionInfo != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null rather than a hidden dialog, so a missing prompt fails at the first lookup
        // on it.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void forcedVersionCannotBeClosed() throws Exception {
        Dialog dialog = homeScreenPrompt("push/update-data");

        assertEquals("发现新版本 3.0.0", ((TextView) dialog.findViewById(R.id.dialog_update_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // The forced flag is stored as a preference, so the forced state outlives this dialog.
        assertTrue(PreferenceStore.getBoolean(CommonPreference.FORCE_UPDATE));
    }

    @Test
    public void optionalVersionClosedIsNotOfferedAgain() throws Exception {
        Dialog dialog = homeScreenPrompt("push/update-optional");
        dialog.findViewById(R.id.dialog_update_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing an optional prompt leaves the forced flag false.
        assertFalse(PreferenceStore.getBoolean(CommonPreference.FORCE_UPDATE));

        // Asking again after closing must not create a new dialog: the latest dialog is still the
        // one that was just closed.
        DialogUtils.showUpdateDialog(null, true, false);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
