package com.baidu.homework.activity.index;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The home screen's tab host: one fragment per tab, switched by IndexActivity.selectTab.
 */
public class ModifiedFragmentTabHost extends FragmentTabHost {

    public ModifiedFragmentTabHost(Context context) {
        super(context);
    }

    public ModifiedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
