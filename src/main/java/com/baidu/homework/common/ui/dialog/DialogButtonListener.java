/*
 * Callbacks for clicks on a dialog's left and right buttons.
 */
package com.baidu.homework.common.ui.dialog;

public interface DialogButtonListener {
    public void OnLeftButtonClick();

    public void OnRightButtonClick();
}
