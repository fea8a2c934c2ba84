/*
 * A TextView that, when built, records its starting text, sets a press scale of 0.9 and loads the
 * rotate_loading drawable. Its pressed handling only defers to TextView.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.homework_livecommon.R;

public class PressScaleTextView extends TextView {

    /**
     * The other two constructors chain here, so initState runs once however the view is created.
     */
    public PressScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    public PressScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressScaleTextView(Context context) {
        this(context, null);
    }

// ------------------------- 内部控制 ----------------------------

    private float pressScale;
    /**
     * The empty string holds only until initState replaces it with the view's text.
     */
    private CharSequence originalText = "";

    private void initState(){
        pressScale = 0.9f;
        // Runs after super has applied the XML attributes, so any text set in layout XML is what
        // gets recorded here.
        originalText = getText();

        loadingDrawable = getResources().getDrawable(R.drawable.rotate_loading);
    }

    @Override
    public void setPressed(boolean pressed){
        super.setPressed(pressed);
    }

    private Drawable loadingDrawable;

}
