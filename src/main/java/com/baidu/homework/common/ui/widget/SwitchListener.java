/*
 * Tells a listener the new on or off state of a switch.
 */
package com.baidu.homework.common.ui.widget;

public interface SwitchListener {
    void onCheckedChanged(boolean checked);
}
