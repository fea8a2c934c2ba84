/*
 * Activity base that hooks view inflation: when the framework's own onCreateView yields no view,
 * it builds one by reflection and asks the attribute parser for skin attributes. It then either
 * just tags the view with the gray flag or records and applies those attributes. Each view's
 * attributes live in one record in a map keyed by the view, so later applySkin, applySkins and
 * removeSkin calls add to or clear that same record. The activity registers with the skin
 * controller in onCreate and, in onDestroy, unregisters and empties the map. The gray flag starts
 * false and no code in this class assigns it.
 */
package com.baidu.homework.common.skin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.skin.SkinManager;
import com.baidu.homework.common.skin.attr.SkinAttr;
import com.baidu.homework.common.skin.attr.SkinAttributeParser;
import com.baidu.homework.common.skin.attr.SkinViewInfo;
import com.baidu.homework.common.skin.api.Skinnable;
import com.dradenor.lib.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSkinActivity extends FragmentActivity implements Skinnable {

    /**
     * Matches the two-argument (Context, AttributeSet) view constructor that inflation relies on.
     */
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[] { Context.class, AttributeSet.class };
    /**
     * Static, so every activity shares it; keyed by the unprefixed name, e.g. "TextView" maps to
     * the constructor of android.widget.TextView.
     */
    private static final Map<String, Constructor<? extends View>> CONSTRUCTOR_CACHE =
            new ArrayMap<String, Constructor<? extends View>>();

    /**
     * Reused for every reflective construction; it is filled just before and nulled in
     * createView's finally block, so the context and attributes are not held afterwards.
     */
    private final Object[] constructorArgs = new Object[2];

    /**
     * 进行皮肤处理的View
     */
    private Map<View, SkinViewInfo> viewSkinInfos = new HashMap<>();

    // 标示是否使用皮肤
    private boolean gray = false;

    public boolean isGray() {
        return gray;
    }

    public String getSkinName() {
        return null;
    }

    /**
     * Only views the framework does not create are handled here; the parser must return a non-null
     * list, and an empty one means the view gets only the gray tag.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(name, context, attrs);
        if (view == null) {
            view = createView(context, name, attrs);
            if (view != null) {
                List<SkinAttr> skinAttrs = SkinAttributeParser.parse(attrs, context, view);
                if (skinAttrs.isEmpty()) {
                    // 设置是否使用皮肤
                    view.setTag(R.id.view_use_skin, gray);
                } else {
                    applySkins(view, skinAttrs);
                }
            }
        }
        return view;
    }

    /**
     * Never returns null: a view seen for the first time gets an empty record that is stored in
     * the map.
     */
    private SkinViewInfo getSkinInfo(View view) {
        SkinViewInfo skinViewInfo = viewSkinInfos.get(view);
        if (skinViewInfo == null) {
            skinViewInfo = new SkinViewInfo(view, new ArrayList<SkinAttr>());
            viewSkinInfos.put(view, skinViewInfo);
        }
        return skinViewInfo;
    }

    /**
     * Sets the tag even for an empty list; otherwise appends to the view's existing record and
     * applies each attribute under its own try, so one failing attribute does not stop the rest.
     */
    public void applySkins(View view, List<SkinAttr> skinAttrs) {
        // 不论是否使用皮肤，需要设置是否使用皮肤的标记
        view.setTag(R.id.view_use_skin, gray);
        if (skinAttrs.size() == 0) {
            return;
        }
        SkinViewInfo skinViewInfo = getSkinInfo(view);
        skinViewInfo.addSkinAttrs(skinAttrs);
        for (SkinAttr skinAttr : skinAttrs) {
            try {
                skinAttr.apply(view, gray);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void applySkin(View view, SkinAttr skinAttr) {
        // 不论是否使用皮肤，需要设置是否使用皮肤的标记
        view.setTag(R.id.view_use_skin, gray);
        if (skinAttr == null) {
            return;
        }
        SkinViewInfo skinViewInfo = getSkinInfo(view);
        skinViewInfo.addSkinAttr(skinAttr);
        try {
            skinAttr.apply(view, gray);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The view stays in the map with an emptied record, and its tag becomes false whatever the
     * gray flag is.
     */
    public void removeSkin(View view) {
        if (view == null) {
            return;
        }
        SkinViewInfo skinViewInfo = getSkinInfo(view);
        if (skinViewInfo != null) {
            // 设置非皮肤View
            view.setTag(R.id.view_use_skin, false);
            skinViewInfo.clearSkinAttrs();
        }
    }

    /**
     * A "view" tag takes its class from the class attribute; if that is missing, name is null,
     * indexOf throws inside the try and null is returned. Names without a dot get android.view.
     * for "View" and android.widget. otherwise.
     */
    private View createView(Context context, String name, AttributeSet attrs) {
        View view = null;

        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }

        try {
            constructorArgs[0] = context;
            constructorArgs[1] = attrs;

            if (-1 == name.indexOf('.')) {
                if (name.equals("View")) {
                    view = createViewByName(context, name, "android.view.");
                }
                else {
                    view = createViewByName(context, name, "android.widget.");
                }
            }
            else {
                view = createViewByName(context, name, null);
            }
        }
        catch (Exception e) {
            // 创建失败时返回null
        }
        finally {
            constructorArgs[0] = null;
            constructorArgs[1] = null;
        }
        return view;
    }

    /**
     * A class that is not a View makes asSubclass throw, which is caught like any other failure
     * and gives null.
     */
    private View createViewByName(Context context, String name, String prefix) {
        Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(name);
        View target = null;
        try {
            if (constructor == null) {
                Class<?> clazz = context.getClassLoader().loadClass(prefix != null ? (prefix + name) : name);
                constructor = clazz.asSubclass(View.class)
                        .getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            target = (View) constructor.newInstance(constructorArgs);
        }
        catch (Exception e) {
            // 创建失败时返回null
        }
        return target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().getSkinController().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().getSkinController().unregister(this);
        viewSkinInfos.clear();
    }
}
