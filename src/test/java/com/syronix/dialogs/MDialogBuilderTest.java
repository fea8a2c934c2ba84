/*
 * Builds MDialog instances through MDialogBuilder and DialogBuilder on a Robolectric activity,
 * then checks which DialogAction each button name maps to and what a click does. leftButtonText
 * fills NEGATIVE, rightButtonText fills POSITIVE, and the unused NEUTRAL button is GONE; a single
 * button is reached as NEUTRAL. A click runs the listener while the dialog is still showing and
 * then dismisses it, unless autoDismiss(false) was set.
 */
package com.syronix.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Buttons of the app's dialogs: which one a name stands for, and what a click does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MDialogBuilderTest {

    @Test
    public void leftRightButtonsRunTheirListenerThenClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<String>();
        MDialog dialog = new MDialogBuilder(activity).title("提示").content("确认删除")
                .leftButtonText("取消").rightButtonText("删除")
                .onRightClick(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog d, DialogAction action) {
                        // Recording isShowing inside the listener shows that the listener runs
                        // before the dismiss, not after it.
                        clicks.add(action.name() + " " + d.isShowing());
                    }
                }).show();

        assertEquals("删除", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("取消", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEUTRAL).getVisibility());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("[POSITIVE true]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAutoDismissTheDialogStays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses DialogBuilder, not MDialogBuilder; its single button is reached as NEUTRAL.
        MDialog dialog = new DialogBuilder(activity).singleButtonText("好").autoDismiss(false).show();
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue(dialog.isShowing());
    }
}
