/*
 * Wraps the platform NumberPicker. A Formatter shows each value with a hint suffix, and the
 * selected text colour is set only on Android 10 and later. A value can also be set in code, with
 * the listener told only if the caller asks; the listener override keeps its own copy so
 * notifyChange can call it.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A NumberPicker with the hint after the values (e.g. "年") and the colours DatePickerView sets.
 */
public class NumberPickerView extends NumberPicker {
    String hintText = "";
    int hintTextColor;
    int dividerColor;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangeListener(final ValueChangeListener listener) {
        // Adapts the app's ValueChangeListener to the platform listener and passes this view; null
        // clears the listener.
        this.setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    public void setHintText(String hintText) {
        // Null becomes empty. The formatter reads the field at each call, so value 12 with hint
        // "月" shows as "12月".
        this.hintText = hintText == null ? "" : hintText;
        this.setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return value + NumberPickerView.this.hintText;
            }
        });
    }

    public void setHintTextColor(int color) {
        this.hintTextColor = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker has setTextColor only from API 29 (Q); earlier versions keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.setTextColor(color);
        }
    }

    /**
     * Moves from one value to another; the platform picker jumps there.
     */
    public void smoothScrollToValue(int fromValue, int toValue, boolean needRespond) {
        int oldValue = this.getValue();
        this.setValue(toValue);
        // setValue here does not reach the listener, so it is called directly, and only when asked
        // and when the value really changed.
        if (needRespond && oldValue != toValue) {
            this.notifyChange(oldValue, toValue);
        }
    }

    private void notifyChange(int oldValue, int newValue) {
        OnValueChangeListener listener = this.listener;
        if (listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }

    private OnValueChangeListener listener;

    @Override
    public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
        // Kept here because the platform's field is private; the super call keeps scrolling by the
        // user notifying as before.
        this.listener = onValueChangedListener;
        super.setOnValueChangedListener(onValueChangedListener);
    }
}
