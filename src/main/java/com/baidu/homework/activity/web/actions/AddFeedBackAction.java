/*
 * Lets a web page turn the title bar's item into a feedback entry: it sets the feedback title,
 * hides the right-hand progress indicator and opens the given URL in a new WebActivity on click.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面添加意见反馈按钮
 */
public class AddFeedBackAction extends WebAction{
	@Override
	public void onAction(final Activity activity, JSONObject params,
			JsCallback returnCallback) {
		String feedUrl = null;
		// A missing "feed_url" only prints the exception and leaves feedUrl null, so the title bar
		// is left unchanged.
		try {
			feedUrl = params.getString("feed_url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(feedUrl)){
			// The anonymous listener below can only capture an effectively final variable, so the
			// URL is copied here. The casts assume the host is a TitleActivity; any other activity
			// throws ClassCastException.
			final String finalUrl = feedUrl;
			((TitleActivity)activity).setTitleText(R.string.title_feedback);
			((TitleActivity)activity).hideRightProgress();
			((TitleActivity)activity).getTitleItemView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(WebActivity.createIntent(activity,finalUrl));
				}
			});
		}
	}

}
