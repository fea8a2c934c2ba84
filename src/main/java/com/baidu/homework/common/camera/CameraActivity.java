/*
 * Builds its screen in code: a full-size CameraPreview with a bottom bar of cancel, shutter and
 * optional gallery buttons. The preview writes to the photo id's capture file and reports back
 * through the two listener interfaces this class implements. A saved picture is compressed to the
 * copy file and returned, a failed save re-enables the shutter, and a camera error ends the
 * activity as cancelled. The preview's camera is resumed and paused along with the activity. A
 * gallery pick is handed to SystemCameraActivity, and its answer is passed on unchanged.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.PhotoUtils.PhotoId;
import com.baidu.homework.common.photo.core.PhotoFileHelper;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.io.File;

/**
 * Takes a photo with the app's own camera preview and returns it: RESULT_OK with the photo's path
 * in RESULT_DATA_FILE_PATH and its file Uri as the data. The photo goes to the capture file of the
 * photo id. With the gallery allowed, a button picks a picture instead.
 */
public class CameraActivity extends Activity implements CaptureListener, CameraListener {
    public static final String INPUT_PHOTO_ID = "INPUT_PHOTO_ID";
    public static final String INPUT_SHOW_GALLERY = "INPUT_SHOW_GALLERY";
    public static final String INPUT_CROP_RATIO = "INPUT_CROP_RATIO";
    public static final String RESULT_DATA_FILE_PATH = "RESULT_DATA_FILE_PATH";
    /**
     * Request code of the gallery pick started from the gallery button.
     */
    static final int REQUEST_GALLERY = 1;

    /**
     * Chooses the capture file; ASK when the intent carries none.
     */
    PhotoId photoId;
    CameraPreview preview;
    Button shutterButton;

    public static Intent createIntent(Context context, PhotoId photoId, boolean showGallery, float cropRatio) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(INPUT_PHOTO_ID, photoId);
        intent.putExtra(INPUT_SHOW_GALLERY, showGallery);
        intent.putExtra(INPUT_CROP_RATIO, cropRatio);
        return intent;
    }

    public static Intent createIntent(Context context, PhotoId photoId, boolean showGallery) {
        // -1 is the crop ratio when the caller gives none.
        return createIntent(context, photoId, showGallery, -1.0f);
    }

    public static Intent createIntent(Context context, PhotoId photoId) {
        return createIntent(context, photoId, false);
    }

    /**
     * createCameraIntent leaves the gallery button out, while createHomeworkIntent and
     * createPhotoIntent below show it.
     */
    public static Intent createCameraIntent(Context context, PhotoId photoId) {
        return createIntent(context, photoId, false);
    }

    public static Intent createHomeworkIntent(Context context, PhotoId photoId) {
        return createIntent(context, photoId, true);
    }

    public static Intent createPhotoIntent(Context context, PhotoId photoId) {
        return createIntent(context, photoId, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoId = (PhotoId) getIntent().getSerializableExtra(INPUT_PHOTO_ID);
        if (photoId == null) {
            photoId = PhotoId.ASK;
        }
        FrameLayout root = new FrameLayout(this);
        preview = new CameraPreview(this);
        // The save path is set before any picture can be taken, and onPictureSaved reads the same
        // capture file back.
        preview.setSavePath(PhotoFileHelper.getCaptureFile(photoId).getAbsolutePath());
        preview.setCaptureListener(this);
        preview.setCameraListener(this);
        root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.common_camera_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(cancelButton);
        shutterButton = new Button(this);
        shutterButton.setText(R.string.common_camera_take);
        shutterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview.takePicture(true);
            }
        });
        bar.addView(shutterButton);
        if (getIntent().getBooleanExtra(INPUT_SHOW_GALLERY, false)) {
            Button galleryButton = new Button(this);
            galleryButton.setText(R.string.common_camera_gallery);
            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SystemCameraActivity already copies the pick into this photo id's capture
                    // file and builds the same kind of result, so onActivityResult forwards it as
                    // is.
                    startActivityForResult(SystemCameraActivity.createGalleryIntent(CameraActivity.this, photoId), REQUEST_GALLERY);
                }
            });
            bar.addView(galleryButton);
        }
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed here and paused in onPause before super.onPause, so the preview's camera works
        // only while the activity is in front.
        preview.resumeCamera();
    }

    @Override
    protected void onPause() {
        preview.pauseCamera();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty gallery answer keeps the camera screen open, so the user can still
        // take a photo.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The answer for a photo at path: its path and file Uri.
     */
    static Intent createResult(String path) {
        Intent result = new Intent();
        result.putExtra(RESULT_DATA_FILE_PATH, path);
        result.setData(Uri.fromFile(new File(path)));
        return result;
    }

    @Override
    public void onCaptureStart() {
        // The shutter stays disabled while a capture runs, so a second tap cannot start another;
        // onSaveFailed and onPreviewStarted enable it again.
        shutterButton.setEnabled(false);
    }

    @Override
    public void onPictureSaved() {
        File file = PhotoFileHelper.getCaptureFile(photoId);
        // The compressed copy goes to the photo id's copy file, while the result still names the
        // capture file.
        PhotoFileHelper.compressToCopyFile(photoId, file.getAbsolutePath());
        setResult(RESULT_OK, createResult(file.getAbsolutePath()));
        finish();
    }

    @Override
    public void onSaveFailed() {
        shutterButton.setEnabled(true);
        DialogHelper.showToastResource(this, R.string.common_camera_save_failed, false);
    }

    @Override
    public void onPreviewStarted() {
        shutterButton.setEnabled(true);
    }

    @Override
    public void onFocusFailed() {
    }

    @Override
    public void onLowLight(boolean lowLight) {
    }

    @Override
    public void onCameraError(String message) {
        // A camera that cannot be used ends the activity as cancelled after a toast; the message
        // passed in is not shown.
        DialogHelper.showToastResource(this, R.string.common_camera_error, false);
        setResult(RESULT_CANCELED);
        finish();
    }
}
