package com.baidu.homework.livecommon.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.OnItemClickCallback;

/**
 * Picker item handler. The listener is told the position before any activity starts, even if
 * starting it then fails.
 */
class PhotoUtils$1 implements OnItemClickCallback {
     
     final PhotoUtils utils;
     final OnSourceSelectedListener listener;
     final PhotoUtils$PhotoId photoId;
     final Activity activity;

    PhotoUtils$1(PhotoUtils utils, OnSourceSelectedListener listener, PhotoUtils$PhotoId id, Activity activity) {
         
        this.utils = utils;
        this.listener = listener;
        photoId = id;
        this.activity = activity;
    }

    @Override
    public void onItemClick(MDialog dialog, View view, int position, CharSequence text) {
        if (listener != null) {
            listener.onSelected(position);
        }
        // Position 0 starts the camera with "type" 1, and any other position starts the gallery.
        // Both send the id's name under INPUT_PHOTO_ID and use request code 1000, so the code
        // alone does not tell the two sources apart.
        if (position == 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("INPUT_PHOTO_ID", photoId.name());
                Intent intent = LiveBaseActivity.createIntent(Function.COMMON_CAMERA_ACTIVITY, bundle);
                activity.startActivityForResult(intent, 1000);
            } catch (Exception e) {
                LiveLogger.error(e.getMessage(), e);
            }
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("action", "gallery");
                bundle.putString("INPUT_PHOTO_ID", photoId.name());
                Intent intent = LiveBaseActivity.createIntent(Function.SYSTEMCAMERAACTIVITY, bundle);
                activity.startActivityForResult(intent, 1000);
            } catch (Exception e) {
                LiveLogger.error(e.getMessage(), e);
            }
        }
    }
}
