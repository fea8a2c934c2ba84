/*
 * SwitchListViewUtil subclass whose resolveViewType returns every type unchanged, since the
 * LOADING_VIEW test yields the same value either way, and whose createView returns null for every
 * type; a null viewType makes equals throw.
 */
package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

public class SimpleSwitchListViewUtil extends SwitchListViewUtil {

	public SimpleSwitchListViewUtil(Activity activity, View targetView, View.OnClickListener retryListener) {
		super(activity, targetView, retryListener);
	}

	public SimpleSwitchListViewUtil(Activity activity, View targetView) {
		super(activity, targetView);
	}

	@Override
	public ViewType resolveViewType(ViewType viewType) {
		return viewType.equals(ViewType.LOADING_VIEW) ? ViewType.LOADING_VIEW : viewType;
	}

	@Override
	protected View createView(ViewType viewType, View continerView) {
		return null;
	}
}
