/*
 * A view flipper that reports the index of the child it ends up showing to one optional listener.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A flipper that tells its listener the index of each child it shows.
 */
public class LiveViewFlipper extends ViewFlipper {
    private OnIndexChangedListener indexChangedListener;

    public LiveViewFlipper(Context context) {
        super(context);
    }

    public LiveViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.indexChangedListener = listener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (indexChangedListener != null && getChildCount() > 0) {
            // The index is read after super, which wraps values out of range: with three children,
            // a request for 3 reports 0 and one for -1 reports 2.
            indexChangedListener.onIndexChanged(getDisplayedChild());
        }
    }
}
