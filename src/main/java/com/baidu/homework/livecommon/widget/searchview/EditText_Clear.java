/*
 * Search field with a search icon on the left and, only while it is focused and non-empty, a clear
 * icon on the right that empties the text when tapped. Text and focus callbacks call
 * updateClearIcon, which goes through the overridden drawable setter. That setter records the
 * occupied sides in clearPosition and requests a layout, and onLayout then sets the horizontal
 * padding from clearPosition.
 */
package com.baidu.homework.livecommon.widget.searchview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.baidu.homework_livecommon.R;

/**
 * 搜索框
 */
public class EditText_Clear extends EditText {
    private int paddingPx;
    private Rect textBounds;
    private DrawablePosition clearPosition;
    private Drawable clearDrawable;
    private Drawable searchIcon;
    private int layoutOffset;


    public EditText_Clear(Context context) {
        super(context);
        initView();
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Both icons are loaded once here and reused. Setting the search icon through the overridden
     * setter gives clearPosition a value before any layout reads it.
     */
    private void initView() {
        textBounds = new Rect();
        clearDrawable = getResources().getDrawable(R.drawable.live_common_search_word_del);
        searchIcon = getResources().getDrawable(R.drawable.live_common_icon_search);
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This callback carries no focus state, so hasFocus() is checked. An unfocused field never
        // shows the clear icon, even when text is set.
        updateClearIcon(hasFocus() && (text.length() > 0));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon(focused && (length() > 0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutOffset = 0;
        Paint textPaint = getPaint();
        String hint = getText().toString();
        textPaint.getTextBounds(hint, 0, hint.length(), textBounds);
        // Padding values are raw pixels and are not density-scaled. For example, the search icon
        // plus the clear icon gives LEFT_AND_RIGHT, so left padding is 18 and right padding is 16.
        // Vertical padding is left as it was.
        switch (clearPosition) {
            case LEFT:
                setPadding(18, getPaddingTop(), 18, getPaddingBottom());
                break;

            case RIGHT:
                setPadding(16, getPaddingTop(), 16, getPaddingBottom());
                break;

            case LEFT_AND_RIGHT:
                setPadding(18, getPaddingTop(), 16, getPaddingBottom());
                break;
            default:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                break;
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Both sides are checked first so that a two-icon state is not read as LEFT. Top and
        // bottom drawables are never inspected.
        if (left != null && right != null) {
            paddingPx = 34;
            clearPosition = DrawablePosition.LEFT_AND_RIGHT;
        } else if (left != null) {
            paddingPx = 18;
            clearPosition = DrawablePosition.LEFT;
        } else if (right != null) {
            paddingPx = 16;
            clearPosition = DrawablePosition.RIGHT;
        } else {
            clearPosition = DrawablePosition.NONE;
        }
        requestLayout();
    }

    private void updateClearIcon(boolean showClearIcon) {
        // The search icon is passed on every call, so toggling the clear icon never removes it.
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null,
                (showClearIcon ? clearDrawable : null), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Only the finger lift is tested, so a press that starts on the icon but lifts
            // elsewhere clears nothing.
            case MotionEvent.ACTION_UP:
                // 抬起点落在右侧删除图标范围内时清空文本
                Drawable clearIcon = getCompoundDrawables()[2];
                // Index 2 is the right drawable, which is null while the clear icon is hidden. The
                // hit zone runs leftward from the right padding edge by the icon width: with width
                // 300, right padding 16 and an icon 40 wide, x from 244 to 284 is accepted.
                if (clearIcon != null
                        && event.getX() <= (getWidth() - getPaddingRight())
                        && event.getX() >= (getWidth() - getPaddingRight() - clearIcon.getBounds()
                        .width())) {
                    // Clearing the text fires onTextChanged, which hides the icon. The event still
                    // reaches super afterward.
                    setText("");
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
