/*
 * Shows the page after a successful payment and relays contact results to it. onCreate first sets
 * up the web view. It then loads the given success URL, or builds an order-detail URL from the
 * order id and source, and posts event code 4. Leaving by back or by the title button first posts
 * code 3 when payWay is 2.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.live.base.LiveWebUtils;
import com.baidu.homework.activity.live.contacts.ContactsActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.LiveCommon;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;

public class LivePaySuccessWebActivity extends ContactsActivity{
	private HybridWebView webView;
	private int payWay;

	/**
	 * The order id and source are used only when successUrl is empty.
	 */
	public static Intent createIntent(Context context, String order_id,
                                    int payWay, String successUrl, String cFrom) {
		Intent intent = new Intent(context, LivePaySuccessWebActivity.class);
        intent.putExtra("INPUT_ORDER_ID", order_id);
        intent.putExtra("INPUT_FROM", cFrom);
        intent.putExtra("INPUT_PAY_WAY", payWay);
		intent.putExtra("INPUT_SUCCESS_URL", successUrl);
		return intent;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_base_pay_success_activity);
        // 解析参数
		String order_id = getIntent().getStringExtra("INPUT_ORDER_ID");
        payWay = getIntent().getIntExtra("INPUT_PAY_WAY", 0);
		String successUrl = getIntent().getStringExtra("INPUT_SUCCESS_URL");

		// Must run before any loadUrl, because this call is what assigns webView.
		shouldShowRequestDialog();
		if(!TextUtils.isEmpty(successUrl)){
            webView.loadUrl(LiveWebUtils.processUrl(successUrl));
        }else{
			// Example: order id 42 gives the signed detail path plus "?orderId=42". The result is
			// then processed and gets a from parameter taken from INPUT_FROM.
			String url = LiveCommon.sign("/course/trade/paysuccessdetail") + "?orderId=" + order_id;
			url = LiveWebUtils.processUrl(url);
			url = LiveWebUtils.appendQueryParam(url, "from", getIntent().getStringExtra("INPUT_FROM"));
			webView.loadUrl(url);
        }

        EventBus.postCode(4);
	}

	@Override
	public void onLeftButtonClicked(View view) {
        notifyResult();
	}

	@Override
	public void onBackPressed() {
        notifyResult();
	}

	public void notifyResult() {
        // Only pay way 2 posts code 3 before the page closes.
        if(payWay == 2) {
			EventBus.postCode(3);
        }

		finish();
	}

    /**
     * Stores the page's callback first, so the contacts result from onContactsLoaded can reach it.
     */
    public void onPaySuccessEvent(int ackType, String phoneNumberError, 
                                  String nameError, 
                                  ArrayList<String> uploadingFailedAvatarUrls, 
                                  JsCallback jsCallback) {
		setResultCallback(jsCallback);
		onContactsLoaded(ackType, phoneNumberError, nameError, 
                        uploadingFailedAvatarUrls);
    }
	
	private void shouldShowRequestDialog() {
		setRightText("");
		webView = (HybridWebView) findViewById(R.id.web_view_pay_success);
		// The setup callback receives the page title and shows it as the right-hand text.
		LiveWebUtils.setupWebView(this, webView, new ResultCallback() {
			@Override
			public void callback(Object t) {
				String title = (String) t;
				setTitle(title);
			}

			public void setTitle(String title) {
				setRightText(title);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null)
			webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null)
			webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
	}

	@Override
	public void onActivityResult(int requestCode , int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the web view through the ContactsActivity helper.
		super.dispatchWebActivityResult(webView, requestCode, resultCode, data);
	}
}
