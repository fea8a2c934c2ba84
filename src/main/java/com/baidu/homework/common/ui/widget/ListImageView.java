package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;

/**
 * An image from a local file or from a URL (with placeholder and error images).
 */
public class ListImageView extends RecyclingImageView {
    public ListImageView(Context context) {
        super(context);
    }

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadFile(String path) {
        this.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void loadUrl(String url, int placeholderId, int errorId) {
        this.bind(url, placeholderId, errorId);
    }
}
