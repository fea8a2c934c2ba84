/*
 * Shows an order web page that requires login and bridges it to native web actions. onCreate reads
 * the url, title, source and an optional script from the intent, builds the views and starts login
 * if needed. Each onResume then either loads the page once or, after that first load, runs
 * evalScript in it. Actions that need an activity result wait in pendingActions until
 * onActivityResult drains them. Back and the title's left button both step back through web
 * history before closing.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.RWebAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LiveOrderWebActivity extends TitleActivity {


	private LinearLayout containerLayout;



	/**
	 * Script run on every resume after the first load. It comes from the evalstr extra and is null
	 * when the four-argument createIntent was used.
	 */
	public String evalScript = "";
	public String pageUrl;


	private String fromSource;
	private String customTitle;



	/**
	 * Request code for the login screen, checked in onActivityResult.
	 */
	public static int loginRequestCode = 1234;

	/**
	 * Same as the four-argument form, plus the evalstr script.
	 */
	public static Intent createIntent(Context context,String url,String title,String cfrom,String evalstr) {
		Intent intent = createIntent(context,url,title,cfrom);
		intent.putExtra("evalstr", evalstr);
		return intent;
	}

	public static Intent createIntent(Context context,String url,String title,String cfrom) {
		Intent intent = new Intent(context, LiveOrderWebActivity.class);

		intent.putExtra("url",url);
		intent.putExtra("title", title);
		intent.putExtra("cfrom", cfrom);

		return intent;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_base_activity_order);
		if (getIntent() != null) {
			fromSource = getIntent().getStringExtra("cfrom");
			pageUrl = getIntent().getStringExtra("url");
			evalScript = getIntent().getStringExtra("evalstr");
			customTitle = getIntent().getStringExtra("title");
		}
		initViews();
		// Login is started for result here. onActivityResult closes the page if the user is still
		// logged out and otherwise refreshes it.
		if(!LoginManager.getInstance().isLoggedIn()){
			LoginManager.getInstance().startPassportForResult(this, loginRequestCode);
		}
	}

	@Override
	public void setRightText(String rightText) {
		// A title passed in the intent always takes precedence over the page title.
		if(TextUtils.isEmpty(customTitle)){
			super.setRightText(rightText);
		}else{
			super.setRightText(customTitle);
		}
	}

	private void initViews() {
		containerLayout = (LinearLayout) findViewById(R.id.order_container_layout);
		webView = (HybridWebView) findViewById(R.id.order_web_view);

		//当前界面 UI展示逻辑 使用SwitchListViewUtil来切换
		switchListView = new SwitchListViewUtil(this,R.id.order_container_layout,
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加载（或者重新加载页面）
				webView.reload();
			}
		});
		//注册js java 通信的 监听
		webView.addActionListener(new JsActionListener() {
			@Override
			public void onAction(String type, JSONObject param, JsCallback jsCallback) {
				WebAction action = WebActionHandler.findAction(type);
				if (action != null) {
					// The action is queued before it runs so onActivityResult can reply to it, and
					// a JSONException removes it again. Null params become an empty object so
					// actions need not check for null.
					if (action.isNeedOnActiviyResult) {
						pendingActions.add(action);
					}
					try {
						if(param==null){
							param = new JSONObject();
						}
						action.onAction(LiveOrderWebActivity.this, param, jsCallback);
					} catch (JSONException e) {
						pendingActions.remove(action);
					}
				}
			}
		});

		//hybridwebview基本设置
		webView.setPageStatusListener(new HybridWebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// loadError comes from HybridWebViewClient and selects the no-network view. In
				// both cases a non-empty title is shown.
				if (loadError) {
					switchListView.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
					if(!TextUtils.isEmpty(view.getTitle())){
						LiveOrderWebActivity.this.setRightText(view.getTitle());
					}
				} else {
					switchListView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
					if(!TextUtils.isEmpty(view.getTitle())){
						LiveOrderWebActivity.this.setRightText(view.getTitle());
					}
				}
				hideRightProgress();
			}

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				// Hides the title item and shows progress while loading; onPageFinished hides the
				// progress again.
				setTitleItemVisible(false);
				showRightProgress();
			}
		});
	}

	HybridWebView webView;
	SwitchListViewUtil switchListView;
	List<WebAction> pendingActions = new ArrayList<WebAction>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//activity 如果有需要处理的数据可以回调给h5页面
		if (pendingActions.size() > 0) {
			// Drains the whole queue on any result, whatever the request code. Only RWebAction
			// entries get the callback, and other entries are discarded.
			while (pendingActions.size() > 0) {
				WebAction action = pendingActions.remove(0);
				if (action != null && action instanceof RWebAction) {
					action.onActivityResult(this, webView, requestCode, resultCode, data);
				}
			}
		}

		// Runs after the pending actions have received the result.
		if(requestCode == loginRequestCode){
			if(!LoginManager.getInstance().isLoggedIn()){
				finish();
			}else{
				refreshPage();
			}
		}
	}

	private DialogHelper dialogManager = new DialogHelper();

	private Handler handler = new Handler(Looper.getMainLooper());



	private boolean urlLoaded=false;

	@Override
	protected void onResume() {
		super.onResume();
		refreshPage();

	}

	private void refreshPage() {
		// Example: the first resume loads pageUrl and sets urlLoaded. Every later resume, and a
		// successful login, runs evalScript instead.
		if(!urlLoaded){
			loadPageUrl();
		}else if(webView!=null){
			webView.loadUrl(evalScript);
		}
	}


	private void loadPageUrl() {
		// Without a URL the page cannot be shown, so a toast appears and the activity closes.
		if(TextUtils.isEmpty(pageUrl)){
			DialogHelper.showToastResource(this,R.string.live_not_find_page,false);
			finish();
			return;
		}
		// Example: "/course/order" becomes the configured host followed by that path. Any value
		// starting with "http" is kept as it is.
		if(!pageUrl.startsWith("http")){
			pageUrl = Config.getHost() + pageUrl;
		}
		String host = Uri.parse(pageUrl).getHost();
		String conHost = TextUtils.isEmpty(Config.getHost())?"":Uri.parse(Config.getHost()).getHost();
		// Common parameters are appended only when the URL's host equals the configured host.
		if(host != null && conHost != null && host.equals(conHost)){
			pageUrl = UrlParamsBuilder.appendCommonParams(pageUrl);
		}
		webView.loadUrl(pageUrl);
		urlLoaded=true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the web view from its container before destroying it.
		if(webView!=null && containerLayout!=null){
			containerLayout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}

	}



	@Override
	public void finish() {
		// Starts the index screen first when it is not running, so closing this page still leaves
		// that screen behind.
		if(!IndexActivity.isRunning){// IndexActivity 未运行时先启动它
			startActivity(IndexActivity.createIntent(this));
		}
		super.finish();
	}

	@Override
	public void onLeftButtonClicked(View view) {
		setTitleBarVisible(true);
	}

	@Override
	public void onBackPressed() {
		setTitleBarVisible(false);
	}

	/**
	 * If the web view has history, it goes back and tells the page through nativeBack. Otherwise
	 * the activity's normal back handling closes it. Exceptions are printed and swallowed.
	 */
	private void setTitleBarVisible(boolean toFinish){
		try{
			if(webView.canGoBack()){// 如果H5界面有返回 返回H5上次 停留的位置。
				webView.goBack();
				webView.loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);");
			}else {
				super.onBackPressed();//结束当前界面

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
