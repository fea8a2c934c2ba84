package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

/**
 * Runs inside DialogBuilder.applyTo, after applyBefore and the entrance animation and before
 * applyAfter.
 */
public interface DialogDecorator {
    /**
     * Apply settings against the dialog and its contentView. 
     * 
     * @param dialog
     * @param contentView the view contains dialog views
     */
	void decorate(DialogHost dialog, View contentView);
}
