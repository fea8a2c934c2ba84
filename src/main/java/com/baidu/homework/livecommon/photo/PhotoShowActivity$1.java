package com.baidu.homework.livecommon.photo;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.util.PopupItemListener;

/**
 * Save-menu handler. Item 0 starts the same save as the button; any other item only closes the
 * dialog.
 */
class PhotoShowActivity$1 implements PopupItemListener {
    final PhotoShowActivity activity;

     PhotoShowActivity$1(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            StatManager.sendEventParams("LIVE_GROUP_SAVE_PICTURE_CLICKED", "type", "1");
            activity.savePicture();
        } else {
            activity.dialogHelper.dismissDialog();
        }
    }
}
