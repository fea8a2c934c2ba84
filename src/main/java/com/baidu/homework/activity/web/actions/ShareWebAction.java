/*
 * Reads the share text, image, origin, Weibo text, URL and allowed platforms from the page's JSON,
 * then opens the share flow through ShareUtils. The share result goes back to the page through the
 * JsCallback saved in a field. The listener built in shareAct reads that field when sharing
 * finishes.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.WebShareHelper;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.ShareBuilder;
import com.baidu.homework.common.utils.ShareUtils;
import com.baidu.homework.common.utils.ShareUtils.ShareType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareWebAction extends WebAction {
	private static final String ACTION_SHARE_PARAM_SHARE_TYPE = "share_type";
	private static final String ACTION_SHARE_PARAM_TITLE = "share_title";
	private static final String ACTION_SHARE_PARAM_TEXT = "share_text";
	private static final String ACTION_SHARE_PARAM_IMG = "share_img";
	private static final String ACTION_SHARE_PARAM_ORIGIN = "share_origin";
	private static final String ACTION_SHARE_PARAM_TEXT_WEIBO = "share_text_weibo";
	private static final String ACTION_SHARE_PARAM_URL = "share_url";

	/**
	 * Holds the callback from the latest onAction. A later call replaces it, so a share still
	 * pending then reports to the newer callback.
	 */
	JsCallback callback;
	@Override
	public void onAction(final Activity activity, JSONObject params,
			JsCallback callback) {
		this.callback = callback;
		try {
			StatManager.onEvent("WEBVIEW_SHARE_CLICK");
			String shareTitle = params.optString(ACTION_SHARE_PARAM_TITLE,"学习宝");
			// Text and image are required: getString throws JSONException when either key is
			// missing, and the catch below then skips sharing.
			String shareText = params.getString(ACTION_SHARE_PARAM_TEXT);
			String shareImg = params.getString(ACTION_SHARE_PARAM_IMG);
			String shareOrigin = "";
			String weiBoText = "";
			String shareUrl = "";
			if (params.has(ACTION_SHARE_PARAM_ORIGIN)) {
				shareOrigin = params.getString(ACTION_SHARE_PARAM_ORIGIN);
			}
			if (params.has(ACTION_SHARE_PARAM_TEXT_WEIBO)) {
				weiBoText = params.getString(ACTION_SHARE_PARAM_TEXT_WEIBO);
			}
			if(params.has(ACTION_SHARE_PARAM_URL)){
				shareUrl = params.getString(ACTION_SHARE_PARAM_URL);
			} else {
				// Without share_url, the app's configured share URL string resource is used.
				shareUrl = activity.getString(R.string.action_share_url);
			}

			JSONArray sharePlatforms = params.optJSONArray(ACTION_SHARE_PARAM_SHARE_TYPE);
			List<Integer> typeLst = null;
			// A missing or empty share_type leaves the list null. Non-numeric entries become 0
			// through optInt, so [1,"x"] gives [1, 0].
			if(sharePlatforms != null && sharePlatforms.length() > 0){
				typeLst = new ArrayList<Integer>(sharePlatforms.length());
				for(int i = 0; i < sharePlatforms.length(); i++){
					typeLst.add(sharePlatforms.optInt(i));
				}
			}

			shareAct(activity, shareTitle, shareText, shareImg,
					weiBoText, shareUrl, shareOrigin, typeLst);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void shareAct(Activity activity, String title, String content,
			String imgUrl, String weiboText, String url, String origin, List<Integer> lst) {
		try {

			// Looks up a raw resource named by the image value and uses its id as the request
			// code. getIdentifier returns 0 when no such resource exists.
			int resId = activity.getResources().getIdentifier(imgUrl, "raw",
					activity.getPackageName());
			WebShareHelper shareHelper = new WebShareHelper(new ResultCallback<JSONObject>() {
				@Override
				public void callback(JSONObject result) {
					if (ShareWebAction.this.callback != null) {
						ShareWebAction.this.callback.call(result);
					}
				}
			});
			new ShareUtils().share(new ShareBuilder()
					.setActivity(activity)
					.setTitle(title)
					.setContent(content)
					.setSummary(url)
					.setTargetUrl(title + "\n" + weiboText)
					.setLink(origin)
					.setImageUrl(imgUrl)
					.setRequestCode(resId)
					.setShareType(ShareType.SHARE_NG)
					.setListener(shareHelper.shareListener)
					.setChannels(lst));
		} catch (Exception e) {
			// Any failure while building or starting the share is only printed, so the page gets
			// no result.
			e.printStackTrace();
		}
	}

}
