/*
 * Keeps at most one uploaded picture for a question. The add button opens the photo source dialog;
 * a successful result for request code 1000 uploads the capture file, and a good upload replaces
 * any earlier picture and shows it on the button. The delete button clears the map and the
 * preview. attach must run first, since every handler and showPic read the stored activity.
 */
package com.baidu.homework.activity.live.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.livecommon.photo.PhotoUtils;
import com.baidu.homework.livecommon.photo.PhotoUtils$PhotoId;
import com.baidu.homework.livecommon.util.ToastUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提问的配图: 选一张图(相机或相册)上传, 记下{pid, width, height}; 删除按钮清掉
 */
class PicManager {

    private static final int REQUEST_PHOTO = 1000;

    private final PhotoUtils photoUtils = new PhotoUtils();
    /**
     * Keyed by picture id, each value holding pid, width and height in that order; it is cleared
     * before every put, so it never has more than one entry.
     */
    private final Map<String, Object[]> pics = new LinkedHashMap<>();
    private SubmitQuestionActivity activity;

    void attach(final SubmitQuestionActivity activity, View container) {
        this.activity = activity;
        activity.addPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoUtils.showSourceDialog(activity, PhotoUtils$PhotoId.SUBMIT_QUESTION);
            }
        });
        activity.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pics.clear();
                showPic(null);
            }
        });
        showPic(null);
    }

    Map getPics() {
        // Returns the live map, not a copy, so later picks and deletes show through to the caller.
        return pics;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The file is rebuilt from the same photo id, not taken from the result intent.
        final File file = PhotoUtils.createCaptureFile(PhotoUtils$PhotoId.SUBMIT_QUESTION);
        photoUtils.uploadPicture(activity, file, new ResultCallback<Picture>() {
            @Override
            public void callback(Picture picture) {
                if (picture == null) {
                    // After a failed upload any earlier picture stays in place.
                    ToastUtil.show("图片上传失败");
                    return;
                }
                pics.clear();
                pics.put(picture.pid, new Object[]{picture.pid, picture.width, picture.height});
                showPic(file);
            }
        });
    }

    private void showPic(File file) {
        if (file == null) {
            activity.addPicButton.setImageBitmap(null);
            activity.deleteButton.setVisibility(View.GONE);
            activity.addPicText.setVisibility(View.VISIBLE);
        } else {
            activity.addPicButton.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.addPicText.setVisibility(View.GONE);
        }
    }
}
