/*
 * Follows a photo pick from start to end under Robolectric. PhotoUtils shows a source dialog on a
 * plain activity, the test clicks the gallery item, and the intent started for result is used to
 * build SystemCameraActivity. That screen starts an ACTION_PICK intent. The test registers JPEG
 * bytes for a content Uri with the shadow content resolver, answers the pick, and then decodes the
 * file whose path is in the screen's result. A second test answers the pick with a cancel and
 * expects the screen to return cancelled.
 */
package com.baidu.homework.livecommon.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.camera.SystemCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** Picking a photo as a homework page does: the source dialog, the gallery, the photo copied and handed back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    /**
     * A depth-first search of a view tree that returns the first ListView, or null if there is
     * none; it is needed because the dialog's list sits inside its decor view.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // The loop condition fails at once for a view that is not a ViewGroup, so leaf views yield
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Intent pickThroughSourceDialog(int item) {
        Activity page = Robolectric.setupActivity(Activity.class);
        new PhotoUtils().showSourceDialog(page, PhotoUtils$PhotoId.HOMEWORK);
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The item's photo-selection label is checked before the click, so a reordered dialog
        // fails here instead of opening the wrong source.
        assertEquals("照片选择", items.getAdapter().getItem(item).toString());
        items.performItemClick(null, item, item);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The request code the page is expected to start the camera screen with.
        assertEquals(1000, started.requestCode);
        return started.intent;
    }

    @Test
    public void galleryPickReturnsThePhotoCopiedToTheCaptureFile() throws Exception {
        Intent intent = pickThroughSourceDialog(1);
        assertEquals(SystemCameraActivity.class.getName(), intent.getComponent().getClassName());

        // The screen is built with the exact intent the dialog started.
        SystemCameraActivity screen = Robolectric.buildActivity(SystemCameraActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to JPEG at quality 90 gives real image bytes for the
        // resolver to serve.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] photo = jpeg.toByteArray();
        // Reading the picked Uri through this resolver returns these bytes.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        // Delivers the gallery's answer, with the picked Uri as its data, to the screen's result
        // handling.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra(CameraActivity.RESULT_DATA_FILE_PATH);
        // copied, made upright and saved again as JPEG
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved file keeps 40 by 30, so the copy kept the picture's size.
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());
    }

    @Test
    public void cancelledGalleryAnswersCancelled() {
        Intent intent = pickThroughSourceDialog(1);
        SystemCameraActivity screen = Robolectric.buildActivity(SystemCameraActivity.class, intent).setup().get();
        // A cancel with no data is passed back by the screen as its own cancelled result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
