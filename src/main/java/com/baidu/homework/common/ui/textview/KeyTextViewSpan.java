/*
 * Reads up to three key colors from XML attributes for a text view and puts them, in order, into a
 * colors array next to an empty spans list. Every constructor funnels into the three-argument one,
 * so the attributes are read once per instance.
 */
package com.baidu.homework.common.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.homework.lib_lessondetail.R;

import java.util.ArrayList;

public class KeyTextViewSpan extends AppCompatTextView {

    private static String space = " ";
    /**
     * Fallback for each of the three key colors when its attribute is absent, including when the
     * view is built from code with no attribute set.
     */
    private static int defaultColor = Color.parseColor("#fb7f2d");
    private ArrayList<Object> spans;
    private int[] colors;
    private int key1Color;
    private int key2Color;
    private int key3Color;

    public KeyTextViewSpan(Context context) {
        this(context,null);
    }

    public KeyTextViewSpan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyTextViewSpan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyTextViewSpan);
        key1Color = typedArray.getColor(R.styleable.KeyTextViewSpan_span_text_view_key_color1, defaultColor);
        key2Color = typedArray.getColor(R.styleable.KeyTextViewSpan_span_text_view_key_color2, defaultColor);
        key3Color = typedArray.getColor(R.styleable.KeyTextViewSpan_span_text_view_key_color3, defaultColor);
        typedArray.recycle();
        initColors();
    }

    private void initColors() {
        spans = new ArrayList<>();
        // Index 0, 1 and 2 hold the first, second and third key color.
        colors = new int[]{key1Color,key2Color,key3Color};
    }
}
