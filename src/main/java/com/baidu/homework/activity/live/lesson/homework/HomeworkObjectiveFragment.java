/*
 * Shows one homework question in a hybrid WebView, built by newInstance from a single exercise
 * item and a flag for the submit button. The item's qContent is either a URL, loaded with version
 * and channel query parameters plus the token for the app's own host or file URLs, or raw HTML
 * loaded against the app's base URL. JavaScript actions from the page go to a WebAction looked up
 * by action name. The submit button, when shown, hands off to HomeworkActivity.checkAndSubmit, so
 * the fragment must be hosted by that activity.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommon;
import com.homework.lib_lessondetail.R;
import android.graphics.Bitmap;
import android.webkit.WebView;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkObjectiveFragment extends BaseFragment {

	/** INPUT 答题view的网络数据 */
	private static final String INPUT_EXERCISE_DATA = "INPUT_EXERCISE_DATA";

	/** INPUT 是否显示提交按键 */
	private static final String INPUT_SHOW_SUBMIT = "INPUT_SHOW_SUBMIT";

	View rootView;

	private Getexerciselistv1.ListItem exerciseItem;

	/** webview **/
    private ErrorTipHybridWebView webView;

    private boolean showSubmit = false;

    private View submitButton;

	/**
	 * Arguments go into a Bundle so they survive fragment re-creation; showSubmit is stored as a
	 * Boolean with putSerializable and read back with getBoolean.
	 */
	public static HomeworkObjectiveFragment newInstance(Getexerciselistv1.ListItem exercise, boolean showSubmit) {
		HomeworkObjectiveFragment f = new HomeworkObjectiveFragment();
		Bundle args = new Bundle();
		args.putSerializable(INPUT_EXERCISE_DATA, exercise);
		args.putSerializable(INPUT_SHOW_SUBMIT, showSubmit);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.live_base_live_objective_homework_fragment, container, false);

		// readArguments must run first, because initWebView reads exerciseItem and showSubmit.
		readArguments();
		initWebView();

		return rootView;
	}

	/**
	 * 读入传递的参数
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		exerciseItem = (Getexerciselistv1.ListItem) arguments.getSerializable(INPUT_EXERCISE_DATA);
		showSubmit = arguments.getBoolean(INPUT_SHOW_SUBMIT);
	}

	private void initWebView() {
		webView = (ErrorTipHybridWebView) rootView.findViewById(R.id.wv_objective_homework);
		submitButton = rootView.findViewById(R.id.tv_submit_homework);

		HybridWebView hybridWebView = webView.getWebView();

		hybridWebView.setHorizontalScrollBarEnabled(false);
		hybridWebView.setHapticFeedbackEnabled(false);
		hybridWebView.setVerticalScrollBarEnabled(false);
		hybridWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Consuming every long press keeps the WebView from its default long-press
				// handling, such as text selection.
				return true;
			}
		});
		String dataStr = exerciseItem.qContent;
		hybridWebView.setHybridWebViewClient(new LoadingWebViewClient(this));
		// Empty qContent loads nothing, but the action listener and submit button are still set up
		// below.
		if (!TextUtils.isEmpty(dataStr)) {
			if (dataStr.startsWith("http") || dataStr.startsWith("file://")) {
				String requestUrl;
				String tokenParam = isTrustedUrl(dataStr) ? "token=" + NetRequestHelper.token + "&" : "";
				if (dataStr.contains("?")) {
					requestUrl = dataStr + "&" + tokenParam + "vc=" + LiveCommon.getAppVersionCode() + "&channel=" + LiveCommon.getAppChannel();
				} else {
					requestUrl = dataStr + "?" + tokenParam + "vc=" + LiveCommon.getAppVersionCode() + "&channel=" + LiveCommon.getAppChannel();
				}
				hybridWebView.loadUrl(requestUrl);
			} else {
				hybridWebView.loadDataWithBaseURL(LiveCommon.getBaseUrl(), dataStr, "text/html", "utf-8", "");
				// Content lacking a literal "<html>" tag is still loaded, but an event tagged
				// "webpageradapter" is logged.
				if (!dataStr.contains("<html>")) {
					StatManager.sendEventParams("DECRYPT_HTML_FAIL", "tag", "webpageradapter");
				}
			}
		}

		hybridWebView.setJsActionListener(new WebActionListener(this));

		submitButton.setVisibility(showSubmit ? View.VISIBLE : View.GONE);
		// When hidden the button also gets a null listener, so it does nothing.
		submitButton.setOnClickListener(showSubmit ? new SubmitClickListener(this) : null);
	}

	private static boolean isTrustedUrl(String url) {
		if (url.startsWith("file://")) {
			return true;
		}
		// Only the app's own host gets the token, as its other requests do.
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(LiveCommon.getAppName()).getHost());
	}

	public HomeworkActivity getHomeworkActivity() {
		return (HomeworkActivity)getActivity();
	}

	static class LoadingWebViewClient extends HybridWebViewClient {
		final HomeworkObjectiveFragment fragment;

		LoadingWebViewClient(HomeworkObjectiveFragment homeworkObjectiveFragment) {
			this.fragment = homeworkObjectiveFragment;
		}

		@Override
		public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
			super.onPageLoadStarted(view, url, favicon);
			// The loading indicator is shown at each page start and hidden at each page finish.
			this.fragment.rootView.findViewById(R.id.autoanswer_webview_loading).setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageLoadFinished(WebView view, String url) {
			super.onPageLoadFinished(view, url);
			this.fragment.rootView.findViewById(R.id.autoanswer_webview_loading).setVisibility(View.GONE);
		}
	}

	static class WebActionListener implements JsActionListener {
		final HomeworkObjectiveFragment fragment;

		WebActionListener(HomeworkObjectiveFragment homeworkObjectiveFragment) {
			this.fragment = homeworkObjectiveFragment;
		}

		@Override
		public void onAction(String action, JSONObject data, JsCallback cb) {
			Bundle d = new Bundle();
			d.putString("INPUT_ACTION", action);
			WebAction webAction = null;
			try {
				webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, d);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (webAction != null) {
				try {
					webAction.onAction(this.fragment.getActivity(), data, cb);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	static class SubmitClickListener implements View.OnClickListener {
		final HomeworkObjectiveFragment fragment;

		SubmitClickListener(HomeworkObjectiveFragment homeworkObjectiveFragment) {
			this.fragment = homeworkObjectiveFragment;
		}

		@Override
		public void onClick(View v) {
			// getHomeworkActivity casts the host activity, so this fails unless the fragment sits
			// in HomeworkActivity.
			this.fragment.getHomeworkActivity().checkAndSubmit();
		}
	}
}
