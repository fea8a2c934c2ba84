/*
 * Click handler for the delete button on an extra picture view, forwarding the exact URL that view
 * was built with to the page.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.view.View;

class PicDeleteListener implements View.OnClickListener {
    final ResultAdapter owner;
    final String picUrl;

    PicDeleteListener(ResultAdapter owner, String picUrl) {
        this.owner = owner;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(View v) {
        owner.page.deletePic(picUrl);
    }
}
