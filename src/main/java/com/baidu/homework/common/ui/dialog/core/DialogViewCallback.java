/*
 * Dialog builder variant that makes the card-style close icon its default and can paint a corner
 * image onto the dialog body before the entrance animation and decorators run.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

import com.dradenor.lib.R;

public class DialogViewCallback extends DialogBuilder {
	
	boolean titleVisible = false;
	boolean messageVisible = false;
	boolean showCornerImage = false;
	
	@Override
	public DialogBuilder useDefaultCloseButton() {
		return useCardCloseButton();
	}
	
	public DialogViewCallback useCardCloseButton() {
		closeRes = R.drawable.card_close_selector;
		closeListener = null;
		return this;
	}
	
	@Override
	protected void applyBefore(DialogHost dialog, View contentView) {
		// The content view must contain a view with the common_dialog_body id; otherwise
		// findViewById returns null and the next call throws.
		if(showCornerImage) {
			View body = contentView.findViewById(R.id.common_dialog_body);
			body.setBackgroundResource(R.drawable.login_dialog_corner_icon);
		}
	}
	
	@Override
	protected void applyAfter(DialogHost dialog, View contentView) {
	}

	public DialogConfig getConfig() {
		return this;
	}

	/**
	 * Called once the dialog is shown, when the flag is set (see DialogConfig.setFlag).
	 */
	protected void customizeView(DialogHost dialog, View contentView) {
	}
}
