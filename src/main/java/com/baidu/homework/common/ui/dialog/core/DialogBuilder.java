package com.baidu.homework.common.ui.dialog.core;

import android.view.Gravity;
import android.view.View;

import com.dradenor.lib.R;

import java.util.List;

/**
 * All dialog builder. 
 *
 */
public class DialogBuilder extends DialogConfig {
	/**
	 * backgroundRes is applied only when greater than 0, so the default 0 leaves the content
	 * view's own background in place.
	 */
	int backgroundRes;
	boolean cancelable;
    int gravity = Gravity.CENTER;
    int padding ;
    int closeRes;
    View.OnClickListener closeListener;
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    int confirmRes;
    boolean fullScreen;
    boolean animate = false;
    private List<DialogDecorator> decorators;
    boolean outsideCancelable = true;
    boolean dimBackground = true;

	/**
	 * The finished settings, handed to DialogHelper as the dialog's config.
	 */
	public DialogBuilder build() {
		return this;
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	public DialogBuilder setCancelable(boolean cancel) {
		this.cancelable = cancel;
		return this; 
	}

	/**
	 * Set the close button icon and the onclicklistener to handle click. 
	 * 
	 * @param resId R.drawable...
	 * @param listener click listener of the close button
	 * @return this dialog builder
	 */
	public DialogBuilder setCloseButton(int resId, View.OnClickListener listener) {
		this.closeRes = resId;
		this.closeListener = listener;
		return this;
	}
	
	/**
	 * Use the default close button icon without a listener. 
	 * @return this dialog builder
	 */
	public DialogBuilder useDefaultCloseButton() {
		// Subclasses may pick a different default icon. This one clears any listener set earlier
		// through setCloseButton.
		closeRes = R.drawable.scrape_card_close_selector;
		closeListener = null;
		return this;
	}

	public boolean isOutsideCancelable() {
		return outsideCancelable;
	}

	public DialogBuilder setOutsideCancelable(boolean outsideCancelable) {
		this.outsideCancelable = outsideCancelable;
		return this;
	}
	
	public boolean isFullScreen() {
		return fullScreen;
	}

	public DialogBuilder setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		return this;
	}
	
	/**
	 * Whether to dim background behind dialog, by default dim
	 */
	public DialogBuilder setDimBackground(boolean dimBackground) {
		this.dimBackground = dimBackground;
		return this;
	}
	
	/**
	 * Override for child classes; called before the entrance animation and the decorators. 
	 */
	protected void applyBefore(DialogHost dialog, View contentView) {
		// to be override for child classes
	}

	/**
	 * Override for child classes; called after the decorators. 
	 */
	protected void applyAfter(DialogHost dialog, View contentView) {
		// to be override for child classes
	}

	/**
	 * The order is fixed: host settings, background, applyBefore, entrance animation, decorators
	 * in list order, applyAfter, then dialog.apply() last. Later steps can override earlier ones,
	 * and apply() sees every setting. A null decorator list means no decorators run.
	 */
	final void applyTo(DialogHost dialog, View contentView) {
		dialog.setCancelListener(cancelListener);
		dialog.setCancelable(cancelable);
		dialog.setPadding(padding);
		dialog.setConfirmButton(confirmRes, confirmListener);
		dialog.setCloseButton(closeRes, closeListener);
		
		// 0 means no background resource was chosen, so the call is skipped.
		if(backgroundRes > 0) {
			contentView.setBackgroundResource(backgroundRes);
		}
		applyBefore(dialog, contentView);

		if(animate) {
			DialogAnimations.animateEntrance(contentView);
		}
		
		if(decorators != null) {
			for(DialogDecorator d: decorators) {
				d.decorate(dialog, contentView);
			}
		}

		applyAfter(dialog, contentView);
		
		dialog.apply();
	}

}
