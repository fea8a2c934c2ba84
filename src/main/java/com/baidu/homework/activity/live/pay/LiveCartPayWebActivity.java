/*
 * Hosts a hybrid web page for cart checkout and runs native payment on the page's behalf. onCreate
 * sends each JavaScript action through the router's web action manager, then loads the processed
 * cart URL and registers this activity as the page-status listener. pay() maps the page's pay-way
 * code to a channel and starts that channel through the PayInstance singleton, with handler3
 * receiving the results. Results come back through onPayResult to the PayStatusCallback that was
 * last set. Page pause and resume are forwarded to the page's JavaScript hooks.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.live.base.LiveWebUtils;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.pay.PayCallback;
import com.baidu.homework.common.pay.PayInstance;
import com.baidu.homework.common.pay.PayResultHandler;
import com.baidu.homework.common.pay.PaySource;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.router.Function;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class LiveCartPayWebActivity extends TitleActivity implements PayCallback, PageStatusListener {

	/**
	 * The URL travels as the INPUT_CART_PAY_URL extra and is read back and processed in onCreate.
	 */
	public static Intent createIntent(Context context, String cartPayUrl) {
		Intent intent = new Intent(context, LiveCartPayWebActivity.class);
		intent.putExtra("INPUT_CART_PAY_URL", cartPayUrl);
		return intent;
	}

	private HybridWebView webView;
	String cartPayUrl;
	final DialogHelper dialogManager2 = new DialogHelper();
	private boolean blockImageLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_base_cart_pay_web_activity);

		// The hybrid web view is taken from inside the error-tip wrapper declared in the layout.
		webView = ((ErrorTipHybridWebView) findViewById(R.id.web_view_cart_pay)).getWebView();
		webView.addActionListener(new JsActionListener() {
			@Override
			public void onAction(String action, JSONObject param, JsCallback cb) {
				// 注册js java通信
				Bundle bundle = new Bundle();
				bundle.putString("INPUT_ACTION", action);
				WebAction webAction = null;
				try {
					// A WebAction is looked up by name for each call. A routing failure is printed
					// and the action is dropped without any reply to the page.
					webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (webAction != null) {
					try {
						// The action runs against the top activity from LiveCommon, which need not
						// be this one. A JSONException is swallowed.
						webAction.onAction(LiveCommon.getTopActivity(), param, cb);
					} catch (JSONException e) {
					}
				}
			}
		});
		cartPayUrl = LiveWebUtils.processUrl(getIntent().getStringExtra("INPUT_CART_PAY_URL"));
		// Images are held back during loading only when the processed URL contains the
		// ZybBlockimage=1 flag; onPageStarted and onPageFinished act on this value.
		blockImageLoading = cartPayUrl.contains("ZybBlockimage=1");

		webView.loadUrl(cartPayUrl);
		webView.setPageStatusListener(this);
	}

	/**
	 * Holds this activity only through a weak reference, so pending payment results do not keep it
	 * alive.
	 */
	Handler handler3 = new PayResultHandler(new WeakReference<>(this));

	/**
	 * Registers this activity as the PayInstance listener and stores payCallback before dispatch,
	 * so onPayResult can reach the callback. Any throwable from a channel reports status 1 and
	 * shows a toast.
	 */
	public void pay(int courseId, final String sign, final int payWay, PayStatusCallback payCallback) {
		final PayInstance payManager = PayInstance.getInstance();
		payManager.setListener(this);

		setPayCallback(payCallback);
		LiveStatHelper.sendEvent("", "", "", "", "", new String[] {});
		try {
			// Example: payWay 3 maps to 2 and opens QQ Wallet, and payWay 4 maps to 3 and opens
			// the parent-pay screen. An unmapped value such as 2 becomes 0 and opens WeChat.
			switch (mapPayType(payWay)) {
				case 0:
					payManager.payWithWeChat(this, handler3, sign, PaySource.PAY_SINGLE_ORDER);
					break;
				case 1:
					payManager.payWithAlipay(this, handler3, sign, PaySource.PAY_SINGLE_ORDER);
					break;
				case 2:
					payManager.payWithQQWallet(this, handler3, sign, PaySource.PAY_SINGLE_ORDER);
					break;
				case 3: // 代付
					// Parent payment leaves the flow here, and nothing is reported through
					// onPayResult on this path.
					startActivity(PayParentsActivity.createIntent(this, LiveHelper.formatPrice(courseId), sign));
					break;
				case 9: {
					String format = "本次报名将扣除" + courseId + "";
					// The left button reports status 2 without paying. Only the right button
					// charges through the coin channel.
					dialogManager2.showMessageDialogWithCancel(this, "", "", "", new DialogButtonListener() {
						@Override
						public void OnLeftButtonClick() {
							onPayResult(2, payWay);
						}

						@Override
						public void OnRightButtonClick() {
							payManager.payWithZybcoin(LiveCartPayWebActivity.this, handler3, sign,
									PaySource.PAY_SINGLE_ORDER);
						}
					}, format, true, true, null);
					break;
				}
				case 12:
					// 1007 is the request code that onActivityResult turns into status 0 for type
					// 12.
					payManager.payWithYiWangTong(this, handler3, sign, PaySource.PAY_SINGLE_ORDER,
							1007);
					break;
				default:
					break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			onPayResult(1, payWay);
			DialogHelper.showToast("");
		}
	}

	/**
	 * Unlisted codes, including 0 and negative values, fall to 0, which is the WeChat branch in
	 * pay.
	 */
	private int mapPayType(int payType) {
		int payTypeMap = 0;
		switch (payType) {
			case 1:
				payTypeMap = 1;
				break;
			case 3:
				payTypeMap = 2;
				break;
			case 4:
				payTypeMap = 3;
				break;
			case 9:
				payTypeMap = 9;
				break;
			case 12:
				payTypeMap = 12;
				break;
			default:
				break;
		}
		return payTypeMap;
	}

	@Override
	public void onPayResult(int status, int payType) {
		if (payCallback != null) {
			payCallback.payStatus(status);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code given to payWithYiWangTong. resultCode and data are not
		// checked.
		if (requestCode == 1007) {
			onPayResult(0, 12);
		}
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		// With blocking on, images load automatically from KitKat up. Below KitKat, automatic
		// loading is switched off until onPageFinished turns it back on.
		if (blockImageLoading) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				view.getSettings().setLoadsImagesAutomatically(true);
			} else {
				view.getSettings().setLoadsImagesAutomatically(false);
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {

		// Once the page has loaded, a non-empty page title becomes the right-hand title text.
		if (!TextUtils.isEmpty(view.getTitle()))
			setRightText(view.getTitle());
		if (blockImageLoading) {
			if (!view.getSettings().getLoadsImagesAutomatically())
				view.getSettings().setLoadsImagesAutomatically(true);
			// Network images are unblocked at page finish in both API branches.
			view.getSettings().setBlockNetworkImage(false);
		}

	}

	private PayStatusCallback payCallback;

	@Override
	protected void onResume() {
		super.onResume();
		// The null check lets the call run only after onCreate has set the view. The script calls
		// fePageResume only when the page defines it.
		if (webView != null)
			webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null)
			webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
	}

	public void setPayCallback(PayStatusCallback cb) {
		this.payCallback = cb;
	}
}
