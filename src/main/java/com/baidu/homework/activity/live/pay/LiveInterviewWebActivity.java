/*
 * Opens a web page built by WebIntentBuilder and passes back presses to the page itself.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.live.base.WebIntentBuilder;

public class LiveInterviewWebActivity extends LiveWebActivity {

	public static Intent createIntent(Context context, String url) {
		Intent intent = new Intent(context, LiveInterviewWebActivity.class);
		return new WebIntentBuilder(intent).setUrl(url).getIntent();
	}

	@Override
	protected boolean handleBackWithDialog() {
		// Back calls the page's onBack function when the page defines it, and the method returns
		// true in every case.
		webView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);");
		return true;
	}
}
