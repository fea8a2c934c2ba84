/*
 * Checks where the update notices carried by the course index reply raise a prompt: at the home
 * screen's app-info check and at class entry through the LIVE_UPDATE router action. setUp starts
 * the backend on the update folder and logs in. It requests the course index, hands the reply to
 * AppUpdateStoreInfo and blocks until that listener has run, so every test starts with the notices
 * stored. shown returns the latest dialog only while it is showing, and null otherwise.
 */
package com.baidu.homework.activity.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Mainindexv1$Input;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update notices that the course index reply carries (stored as my courses stores them) prompt
 * at the home screen's app-info check (forced: no close, not cancelable) and at class entry
 * (optional: closing it remembers its task, so it prompts no more).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend("push/update");
        TestBackend.logIn("start-token");
        // A one-element array lets the anonymous listener set a flag that the waiting lambda
        // reads; a local boolean could not be assigned from inside the listener.
        final boolean[] stored = {false};
        // No error listener is passed, so only a successful reply sets the flag and lets setUp
        // continue.
        NetRequestHelper.sendRequest(RuntimeEnvironment.getApplication(), Mainindexv1$Input.buildInput(),
                new NetResponseListener<Mainindexv1>() {
                    @Override
                    public void onResponse(Mainindexv1 index) {
                        // Stores the notices the same way the course screens do, so the prompts
                        // below read them from this store.
                        AppUpdateStoreInfo.getInstance().storeUpdateInfo(index);
                        stored[0] = true;
                    }
                }, null);
        TestBackend.waitUntil(() -> stored[0]);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void homeScreenAppInfoReplyPromptsForcedUpdateThatCannotBeClosed() throws Exception {
        Robolectric.buildActivity(IndexActivity.class).setup();
        // The dialog appears only after the reply is handled, so waiting on the request alone
        // could find nothing showing yet.
        TestBackend.waitUntil(() -> backend.request("/napi/stat/checkappinfo") != null && shown() != null);

        Dialog dialog = shown();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_update_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void optionalUpdateAtClassEntryIsClosedAndNotShownAgain() throws Exception {
        // Starts a plain activity so that one is up when the router action runs.
        Robolectric.buildActivity(Activity.class).setup();

        // Returns true because a stored notice matches this position and source, and a dialog is
        // raised.
        assertTrue(FunctionRouter.performAction(Function.LIVE_UPDATE, "enterClass", "from_course"));
        Dialog dialog = shown();
        assertEquals("新版本可用", ((TextView) dialog.findViewById(R.id.dialog_update_title)).getText().toString());
        dialog.findViewById(R.id.dialog_update_close).performClick();
        assertFalse(dialog.isShowing());

        // After the close, the same position no longer prompts, and a position with no stored
        // notice never does.
        assertFalse(FunctionRouter.performAction(Function.LIVE_UPDATE, "enterClass", "from_course"));
        assertFalse(FunctionRouter.performAction(Function.LIVE_UPDATE, "unknownPosition", "from_course"));
    }
}
