/*
 * Lets subclasses handle activity results through a plain Activity overload, which does nothing
 * unless it is overridden.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;

public abstract class RWebAction extends WebAction {
	
	public void onActivityResult(Activity activity, WebView view, int requestCode, int resultCode, Intent data) {
		
	}

	/**
	 * Forwards the base-activity result to the Activity overload with every argument unchanged.
	 */
	@Override
	public void onActivityResult(ZybBaseActivity activity, WebView view, int requestCode, int resultCode, Intent data) {
		onActivityResult((Activity) activity, view, requestCode, resultCode, data);
	}

}
