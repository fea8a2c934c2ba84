/*
 * Wraps a cache-capable hybrid web view in a frame that also holds a loading view and a tappable
 * error view, and switches between them as page events arrive. initView inflates the layout and
 * installs a web view client whose callbacks update two flags, forward each event to an optional
 * PageStatusListener and then change view visibility. Tapping the error view reloads only when the
 * network is connected; otherwise it shows a toast. Every is* getter reads one of the two flags.
 */
package com.syronix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.common.utils.NetworkUtils;
import com.syronix.plugin.R;

public class ErrorTipCacheHybridWebView extends FrameLayout {
	View loadingView;
	View errorView;
	CacheHybridWebView webView;

	/**
	 * Set false on page start and true on page finish, so it is true once a page has finished,
	 * which is what isLoading and its aliases report.
	 */
	boolean loading;
	/**
	 * Set true by a load error and cleared by the next page start, e.g. after a reload from the
	 * error view.
	 */
	boolean loadFailed;

	PageStatusListener listener;

	public ErrorTipCacheHybridWebView(Context context) {
		super(context);
		initView(context);
	}

	public ErrorTipCacheHybridWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(final Context context) {
		inflate(context, R.layout.h5plugin_widget_error_tip_hybrid_webview, this);
		loadingView = findViewById(R.id.widget_error_tip_loading);
		errorView = findViewById(R.id.widget_error_tip_load_fail);
		errorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtils.isNetworkConnected()) {
					webView.reload();
				} else {
					Toast.makeText(context, R.string.h5plugin_no_network, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The cast requires the view with this id in the layout to be a CacheHybridWebView;
		// otherwise construction throws a ClassCastException.
		webView = (CacheHybridWebView) findViewById(R.id.widget_error_tip_hybridwebview);
		// Replaces any client already set on the web view; a client set later through getWebView()
		// would replace this one in turn and stop the flag and visibility updates.
		webView.setWebViewClient(new HybridWebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (listener != null) {
					listener.onReceivedError(view, errorCode, description, failingUrl);
				}
				loadFailed = true;
				loadingView.setVisibility(GONE);
				errorView.setVisibility(VISIBLE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The flags are reset before the listener runs, so it sees isLoadFailed() as false
				// for the new page.
				loading = false;
				loadFailed = false;

				if(listener != null) {
					listener.onPageStarted(view, url, favicon);
				}
				loadingView.setVisibility(VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loading = true;

				if(listener != null) {
					listener.onPageFinished(view, url);
				}
				loadingView.setVisibility(GONE);
				if (showErrorTip) {
					errorView.setVisibility(VISIBLE);
					webView.setVisibility(GONE);
				} else {
					errorView.setVisibility(GONE);
					webView.setVisibility(VISIBLE);
				}
			}
		});
	}

	public void setLoadingBackgroundColor(int color) {
		loadingView.setBackgroundColor(color);
	}


	public boolean isLoading() {
		return loading;
	}

	public boolean isLoadFailed() {
		return loadFailed;
	}

	public boolean isErrorTipShown() {
		return loadFailed;
	}

	public boolean isShowingError() {
		return loadFailed;
	}

	public boolean isLoaded() {
		return loading;
	}

	public boolean isPageLoaded() {
		return loading;
	}

	public boolean isPageFinished() {
		return loading;
	}

	public void setListener(PageStatusListener listener) {
		this.listener = listener;
	}

	public void setPageListener(PageStatusListener listener) {
		setListener(listener);
	}

	public CacheHybridWebView getWebView() {
		return webView;
	}
}
