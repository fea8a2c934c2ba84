/*
 * Turns a view's layout attributes into SkinAttr objects that can apply them again in normal or
 * gray form. parse walks the AttributeSet once and keeps only attributes that point at a resource.
 * It wraps background, textColor and src in anonymous SkinAttr objects, which fetch the resource
 * through SkinUtils on each apply.
 */
package com.baidu.homework.common.skin.attr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.skin.util.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The skinned properties a layout gives a view: background, textColor and src that name a
 * resource.
 */
public class SkinAttributeParser {

    public static List<SkinAttr> parse(AttributeSet attrs, final Context context, View view) {
        List<SkinAttr> result = new ArrayList<SkinAttr>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            // An attribute that holds a literal value instead of a resource reference yields 0 and
            // is skipped, so a hard-coded colour is never skinned.
            final int id = attrs.getAttributeResourceValue(i, 0);
            if (id == 0) {
                continue;
            }
            // The resource type is read once per attribute and captured by the SkinAttr objects,
            // where it decides how the value is applied.
            final String type = context.getResources().getResourceTypeName(id);
            // A background is taken for any kind of view. A "color" resource is applied with
            // setBackgroundColor, and any other type goes through setBackgroundDrawable.
            if ("background".equals(name)) {
                result.add(new SkinAttr() {
                    @Override
                    public void apply(View v, boolean gray) {
                        if ("color".equals(type)) {
                            v.setBackgroundColor(SkinUtils.getSkinColor(context, id, gray));
                        } else {
                            v.setBackgroundDrawable(SkinUtils.getSkinDrawable(context, id, gray));
                        }
                    }
                });
            } else if ("textColor".equals(name) && view instanceof TextView && "color".equals(type)) {
                result.add(new SkinAttr() {
                    @Override
                    public void apply(View v, boolean gray) {
                        ((TextView) v).setTextColor(SkinUtils.getSkinColor(context, id, gray));
                    }
                });
            } else if ("src".equals(name) && view instanceof ImageView && "drawable".equals(type)) {
                result.add(new SkinAttr() {
                    @Override
                    public void apply(View v, boolean gray) {
                        ((ImageView) v).setImageDrawable(SkinUtils.getSkinDrawable(context, id, gray));
                    }
                });
            }
        }
        // The list is empty when no attribute matches.
        return result;
    }
}
