/*
 * Opens the order list page: builds a URL for the order-list path, appends the shared request
 * parameters, and hands it to LiveUtil to open; the JSON arguments and callback are ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LiveUtil;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;

import org.json.JSONObject;

/**
 * 跳转订单列表
 */
public class OpenSaleListWebAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject jsonObject,
			JsCallback callback) {
		String url = Config.buildUrl("/course/student/orderList");
		url = UrlParamsBuilder.appendCommonParams(url);
		LiveUtil.openUrl(activity, url);
	}

}
