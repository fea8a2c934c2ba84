/*
 * Has no screen of its own. onCreate starts the system camera or picker for a result once, and
 * onActivityResult turns the answer into a file path, builds the result with
 * CameraActivity.createResult and finishes. A camera shot lands in the capture file through
 * EXTRA_OUTPUT and is then compressed to the copy file; a gallery pick goes through
 * copyUriToCapture.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.PhotoUtils.PhotoId;
import com.baidu.homework.common.photo.core.PhotoFileHelper;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Gets a photo from the system: the camera app ("camera") or the gallery ("gallery"), and returns
 * it like CameraActivity does (RESULT_DATA_FILE_PATH and the file Uri). The photo is copied to the
 * capture file of the photo id.
 */
public class SystemCameraActivity extends Activity {
    public static final String INPUT_PHOTO_ID = "INPUT_PHOTO_ID";
    public static final String INPUT_ACTION = "INPUT_ACTION";
    static final int REQUEST_CAPTURE = 1;
    static final int REQUEST_GALLERY = 2;

    PhotoId photoId;

    public static Intent createCaptureIntent(Activity activity, PhotoId photoId) {
        return createIntent(activity, photoId, "camera");
    }

    public static Intent createGalleryIntent(Activity activity, PhotoId photoId) {
        return createIntent(activity, photoId, "gallery");
    }

    private static Intent createIntent(Activity activity, PhotoId photoId, String action) {
        Intent intent = new Intent(activity, SystemCameraActivity.class);
        // The id travels as its enum name and is turned back with valueOf in onCreate; a missing
        // or empty name falls back to ASK.
        intent.putExtra(INPUT_PHOTO_ID, photoId.name());
        intent.putExtra(INPUT_ACTION, action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(INPUT_PHOTO_ID);
        photoId = TextUtils.isEmpty(id) ? PhotoId.ASK : PhotoId.valueOf(id);
        // A recreated activity already has its request out; starting it again would open a second
        // camera or picker, and the first answer still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        try {
            if ("camera".equals(getIntent().getStringExtra(INPUT_ACTION))) {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the full picture to that Uri, so
                // onActivityResult reads the capture file and not the returned data.
                capture.putExtra(MediaStore.EXTRA_OUTPUT, new PhotoFileHelper().getCaptureUri(photoId));
                startActivityForResult(capture, REQUEST_CAPTURE);
            } else {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            DialogHelper.showToastResource(this, R.string.common_camera_error, false);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                path = PhotoFileHelper.getCaptureFile(photoId).getAbsolutePath();
                PhotoFileHelper.compressToCopyFile(photoId, path);
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                path = PhotoFileHelper.copyUriToCapture(this, photoId, data.getData());
            }
        }
        // Any case without a path answers RESULT_CANCELED: a cancelled camera or picker, missing
        // data, or a null path from copyUriToCapture.
        if (path != null) {
            setResult(RESULT_OK, CameraActivity.createResult(path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
