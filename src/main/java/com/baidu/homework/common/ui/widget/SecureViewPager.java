package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's exception-safe ViewPager (livecommon's) under the name these widgets use.
 */
public class SecureViewPager extends com.baidu.homework.livecommon.widget.SecureViewPager {
    public SecureViewPager(Context context) {
        super(context);
    }

    public SecureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
