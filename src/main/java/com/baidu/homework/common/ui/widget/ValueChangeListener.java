/*
 * Hears a NumberPickerView value change, with the old and new value.
 */
package com.baidu.homework.common.ui.widget;

public interface ValueChangeListener {
    void onValueChange(NumberPickerView picker, int oldVal, int newVal);
}
