/*
 * Click handler for a remark row's delete button. It passes the picture URL it was built with to
 * the page for deletion.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ResultAdapter owner;
    final String picUrl;

    ImageClickListener(ResultAdapter owner, String picUrl) {
        this.owner = owner;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(View v) {
        owner.page.deletePic(picUrl);
    }
}
