/*
 * A callback that receives an int index, which, for a choice made in a dialog.
 */
package com.baidu.homework.common.ui.dialog;

public interface DialogChoiceListener {
    void onChoice(int which);
}
