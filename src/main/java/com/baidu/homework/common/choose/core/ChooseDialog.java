/*
 * A dialog whose dismiss, while a callback is set and interception is off, notifies the callback
 * once instead of closing; otherwise it closes normally.
 */
package com.baidu.homework.common.choose.core;

import android.app.Dialog;

public class ChooseDialog extends Dialog  {

    private boolean callbackFired;
	private DismissCallback dismissCallback;
	private boolean interceptDismiss;

	@Override
	public void dismiss() {
		if (dismissCallback != null && !interceptDismiss) {
			if (!callbackFired) {
				callbackFired = true;
				dismissCallback.onDismiss();
			}
		}else {
			super.dismiss();
		}
	}

	protected ChooseDialog() {
		super(null);
	}
	
}
