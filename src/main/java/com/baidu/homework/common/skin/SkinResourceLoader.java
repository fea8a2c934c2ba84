package com.baidu.homework.common.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Resources of the gray skin: the app's own drawable or colour, in gray.
 */
public class SkinResourceLoader {

    public Drawable getDrawable(Context context, String resName, int id) {
        Drawable drawable = context.getResources().getDrawable(id).mutate();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        return drawable;
    }

    /**
     * The colour's luminance as gray, alpha kept.
     */
    public int getColor(Context context, String resName, int id) {
        int color = context.getResources().getColor(id);
        int gray = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        return Color.argb(Color.alpha(color), gray, gray, gray);
    }
}
