/*
 * Helpers that read a view's skin tag and resolve colors and drawables either from the app's own
 * resources or, in gray mode, from the skin controller's resource loader by resource entry name.
 */
package com.baidu.homework.common.skin.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.skin.SkinManager;
import com.baidu.homework.common.skin.attr.SkinAttr;
import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.dradenor.lib.R;

public class SkinUtils {

    public static String getGraySkinName() {
        return "skin-gray";
    }

    /**
     * The skin tag is parsed with Boolean.valueOf, so only a value whose text is "true" counts.
     * Without that tag, any plain tag other than "no_skin" means skinned, and a null view is never
     * skinned.
     */
    public static boolean isViewSkinned(View view) {
        boolean skin = false;
        if (view != null) {
            Object useSkin = view.getTag(R.id.view_use_skin);
            if (useSkin != null) {
                skin = Boolean.valueOf(useSkin.toString());
            }
            else {
                // 没有皮肤标记时，Tag不为空且不为no_skin，标示当前View需要使用皮肤
                Object tag = view.getTag();
                if (tag != null && !TextUtils.equals("no_skin", tag.toString())) {
                    skin = true;
                }
            }
        }
        return skin;
    }

    /**
     * A colorId of -1 skips tinting.
     */
    public static Drawable getSkinDrawable(Context context, int id, boolean gray) {
        return getTintedSkinDrawable(context, id, -1, gray);
    }

    public static Drawable getTintedSkinDrawable(Context context, int id, int colorId, boolean gray) {
        Drawable drawable = null;
        // Resolved outside the try, so an unknown id throws to the caller.
        String resName = context.getResources().getResourceEntryName(id);
        try {
            // In gray mode a null drawable from the loader is returned as null; only a thrown
            // error falls back to the app's own drawable.
            if (gray) {
                drawable = SkinManager.getInstance().getSkinController().getResourceLoader()
                        .getDrawable(context, resName, id);
                if (drawable != null) {
                    if (colorId >= 0) {
                        int color = getSkinColor(context, colorId, true);
                        // mutate keeps the color filter from reaching other drawables that share
                        // this one's state.
                        drawable = drawable.mutate();
                        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    }
                }
            }
            else {
                drawable = context.getResources().getDrawable(id);
            }
        }
        catch (Throwable e) {
            drawable = context.getResources().getDrawable(id);
        }
        return drawable;
    }

    /**
     * No fallback here: an error from the loader or the resources reaches the caller.
     */
    public static int getSkinColor(Context context, int id, boolean gray) {
        int color;
        if (gray) {
            String resName = context.getResources().getResourceEntryName(id);
            color = SkinManager.getInstance().getSkinController().getResourceLoader()
                    .getColor(context, resName, id);
        }
        else {
            color = context.getResources().getColor(id);
        }
        return color;
    }

    public static void applyBackgroundColor(final BaseSkinActivity activity, View v, final int colorId) {
        // A null activity means nothing is applied; otherwise the color is looked up again on
        // every apply, using the gray flag passed in.
        if (activity != null) {
            activity.applySkin(v, new SkinAttr() {

                @Override
                public void apply(View view, boolean gray) {
                    view.setBackgroundColor(getSkinColor(activity, colorId, gray));
                }
            });
        }
    }
}
