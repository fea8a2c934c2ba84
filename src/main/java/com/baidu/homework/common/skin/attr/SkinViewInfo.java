/*
 * Pairs a view with the list of its SkinAttr entries. The list passed to the constructor is stored
 * as given, so the add and clear methods change that same list object.
 */
package com.baidu.homework.common.skin.attr;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view and its skinned properties.
 */
public class SkinViewInfo {
    private final View view;
    private final ArrayList<SkinAttr> skinAttrs;

    public SkinViewInfo(View view, ArrayList<SkinAttr> skinAttrs) {
        this.view = view;
        this.skinAttrs = skinAttrs;
    }

    public void addSkinAttr(SkinAttr attr) {
        skinAttrs.add(attr);
    }

    public void addSkinAttrs(List<SkinAttr> attrs) {
        skinAttrs.addAll(attrs);
    }

    public void clearSkinAttrs() {
        skinAttrs.clear();
    }
}
