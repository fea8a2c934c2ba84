/*
 * Opens the large-image viewer for a tapped thumbnail, reading both URLs from the view's tags. Any
 * lookup still running from an earlier tap is cancelled first, so its onPostExecute never runs and
 * only the latest tap opens a viewer.
 */
package com.baidu.homework.livecommon.photo;

import android.view.View;

import com.baidu.homework_livecommon.R;

class ThumbnailClickListener
        implements android.view.View.OnClickListener {
     
     final PhotoUtils utils;

    ThumbnailClickListener(PhotoUtils photoutils) {
         
        utils = photoutils;
    }

    @Override
    public void onClick(View v) {
        String smallPath = (String) v.getTag(R.id.live_photo_show_small_url);
        String bigPath = (String) v.getTag(R.id.live_photo_show_big_url);
        if (utils.currentTask != null) {
            utils.currentTask.cancel(true);
        }
        utils.currentTask = new PictureCachePathTask(utils, v);
        String[] t = {smallPath, bigPath};
        utils.currentTask.execute(t);
    }
}
