/*
 * Launches a system image picker and stores a rotation for each photo. launchImagePicker acts only
 * when storage is available. It prefers ACTION_PICK on external images, falls back to
 * ACTION_GET_CONTENT, and returns true only when an activity was started. The picked image then
 * arrives through the activity result for requestCode. saveRotation keeps one preferences map from
 * PhotoId name to rotation.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.baidu.homework.common.photo.PhotoUtils.PhotoId;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.PreferenceStore;

import java.util.HashMap;

public class PhotoPicker {

    private PhotoFileHelper fileHelper = new PhotoFileHelper();

    public boolean launchImagePicker(Activity activity, int requestCode) {
        boolean ret = false;
        if (IoUtils.isStorageAvailable()) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Checking resolveActivity first avoids starting an intent that no installed app
                // can handle.
                boolean activityExists = intent.resolveActivity(activity.getPackageManager()) != null;
                if (activityExists) {
                    activity.startActivityForResult(intent, requestCode);
                    ret = true;
                } else {
                    // Falls back to ACTION_GET_CONTENT when no app answers ACTION_PICK on the
                    // external images URI.
                    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    getIntent.setType("image/*");
                    if (getIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(getIntent, requestCode);
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public void saveRotation(PhotoId photoId, int rotate) {
        // A null photoId is ignored, and nothing is stored.
        if (photoId != null) {
            // The whole map is read, updated and written back, so the newest value per id wins.
            // For example, saving 90 and then 180 for one id leaves "180".
            HashMap<String, String> rotates = PreferenceStore.getObject(PhotoPreference.KEY_PHOTO_ROTATE_OBJECT, HashMap.class);
            if (rotates == null) {
                rotates = new HashMap<>();
            }
            // make each photoId has corresponding rotate
            rotates.put(photoId.name(), String.valueOf(rotate));
            PreferenceStore.putObject(PhotoPreference.KEY_PHOTO_ROTATE_OBJECT, rotates);
        }
    }
}
