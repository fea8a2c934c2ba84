/*
 * Adds shared bookkeeping to the Android lifecycle for every activity built on it. onCreate
 * records a start time and logs opens from push notifications. onResume reports the
 * create-to-resume time for a one-percent sample and folds current heap use into static average
 * and peak figures, which are reported and reset only when IndexActivity is destroyed. The static
 * pendingTasks list is rebound to whichever instance resumes and posted on a fresh Handler, then
 * removed from it in onPause. The class also holds per-activity object maps, readers for deep-link
 * query parameters, a click throttle, and relays for third-party login results and queued
 * web-action results.
 */
package com.baidu.homework.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.crabsdk.CrabSDK;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.WeiboAuthCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends ZybBaseActivity implements WeiboAuthCallback {

	/**
	 * Static, so tasks outlive any one activity; onResume points each task's activityRef at the
	 * current instance before posting them.
	 */
	private static ArrayList<TimedActivityTask> pendingTasks;
	/**
	 * Created in onResume only when tasks are pending and set to null in cancelPendingTasks;
	 * runPendingTasks does nothing while it is null.
	 */
	private Handler handler;
	private com.tencent.tauth.IUiListener tencentListener;
	private com.sina.weibo.sdk.auth.sso.SsoHandler weiboListener;
	public boolean alive;
	private DialogHelper dialogManager;

	/* APP参数, APP 生命周期有效 */
	private static android.support.v4.util.ArrayMap<String, String> staticParams;
	/* 页面参数设置 */
	private android.support.v4.util.ArrayMap<String, String> dynamicParams;
	/**
	 * Storage for putExtraObject; both maps are emptied in finish and onDestroy.
	 */
	private SparseArray<Object> values = new SparseArray<Object>();
	private SparseArray<Object> extras = new SparseArray<Object>();

	/**
	 * Web actions waiting for an activity result; dispatchWebActivityResult drains them in the
	 * order they were added.
	 */
	protected List<WebAction> pendingWebActions = new ArrayList<WebAction>();
	/** 按钮点击最短时间间隔,毫秒,默认300 ms */
	public long debounceInterval = 300;

	/**
	 * elapsedRealtime of the last callback runThrottled let through; starts at 0.
	 */
	private long lastClickTime;

	@Override
	public void putExtraObject(int key, Object e) {
		values.put(key, e);
	}

	@Override
	public boolean removeExtraObject(int key) {
		// Returns true only when a non-null value was stored, so a key mapped to null counts as
		// absent.
		boolean remove = values.get(key) != null;
		values.remove(key);
		return remove;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Captured before super.onCreate so the duration reported in onResume includes base-class
		// setup.
		startTime = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Push-opened intents carry type, mid and source extras; type is sent as "0" when it is
		// absent or not an int.
		if (intent.hasExtra("INPUT_FROM_PUSH_TYPE")) {
			StatManager.sendEventParams("OPEN_NOTIFICATION",
					"type",
					String.valueOf(intent.getIntExtra("INPUT_FROM_PUSH_TYPE", 0)),
					"mid",
					intent.getStringExtra("INPUT_FROM_PUSH_MID"),
					"push_from",
					intent.getStringExtra("INPUT_FROM_PUSH_FROM"));
		}

		// 是否自动横竖方向
		if (autoOrientation) {
			// Landscape only when the intent asks for it; every other case locks the screen to
			// portrait.
			boolean needLandscapeDirection = intent == null ? false
					: intent.getBooleanExtra("INPUT_NEED_LANDSCAPE", false);
			if (needLandscapeDirection) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	public void setContentView(android.view.View view) {
		super.setContentView(view);
	}

	@Override
	public void setContentView(android.view.View view,
							   android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	/**
	 * Lazily created and dropped in onDestroy, so a call after destroy yields a new empty map.
	 */
	public android.support.v4.util.ArrayMap<String, String> getDynamicParams() {
		if (dynamicParams == null) {
			dynamicParams = new android.support.v4.util.ArrayMap<String, String>();
		}
		return dynamicParams;
	}

	/**
	 * Static and lazily created, so its entries persist across activities for the life of the
	 * process.
	 */
	public static android.support.v4.util.ArrayMap<String, String> getStaticParams() {
		if (staticParams == null) {
			staticParams = new android.support.v4.util.ArrayMap<String, String>();
		}
		return staticParams;
	}

	/**
	 * Process-wide ratios of used heap to max heap, averaged over every resume since the last
	 * IndexActivity destroy.
	 */
	private static float avgMemory = 0;
	private static float peakMemory = 0;
	private static int memorySamples = 0;
	/**
	 * Boxed so that null can mark "already reported"; set in onCreate and cleared after the first
	 * onResume.
	 */
	private Long startTime;

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	protected boolean shouldReportResume() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		CrabSDK.onResume(this);
		if (shouldReportResume()) {
			StatManager.onContextStart(this);
		}

		// Rebinding before posting lets the callbacks reach this activity rather than the one that
		// was paused.
		if (pendingTasks != null && pendingTasks.size() > 0) {
			handler = new Handler();
			for (TimedActivityTask task : pendingTasks) {
				task.activityRef = new WeakReference<>(this);
			}
			runPendingTasks();
		}

		// Only the first resume after onCreate can report, because startTime is set to null right
		// after.
		if (StatManager.sampleOnePercent() && startTime != null) {
			long src = SystemClock.elapsedRealtime();
			StatManager.sendEventParams("ACTIVITY_CREATE", "actn",
					getClass().getSimpleName(), "d", String.valueOf(src - startTime));
		}
		startTime = null;
		Runtime runtime = Runtime.getRuntime();
		// Fraction of the max heap in use; for example, 64 MB used of 256 MB max gives 0.25.
		float nativeSize = (runtime.totalMemory() - runtime.freeMemory()) * 1.0f / runtime.maxMemory();
		if (nativeSize > peakMemory) {
			peakMemory = nativeSize;
		}
		// Running mean. With an average of 0.2 over 3 samples and a new 0.4, the count becomes 4
		// and the mean is (0.4 + 0.6) / 4 = 0.25.
		avgMemory = (nativeSize + avgMemory * memorySamples++) / memorySamples;
	}

	void runPendingTasks() {
		if (pendingTasks != null && handler != null && pendingTasks.size() > 0) {
			for (TimedActivityTask task : pendingTasks) {
				// The delay is the task's startTime minus the milliseconds since its endTime. For
				// example, startTime 5000 with endTime 2000 ms ago gives 3000 ms; zero or less
				// posts at once.
				long remainedStart = task.startTime
						- (System.currentTimeMillis() - task.endTime);
				if (remainedStart > 0) {
					// Removing first keeps a task from being queued twice on the same handler.
					handler.removeCallbacks(task.callback);
					handler.postDelayed(task.callback, remainedStart);
				} else {
					handler.post(task.callback);
				}
			}
		}
	}

	private void cancelPendingTasks() {
		if (pendingTasks != null && handler != null && pendingTasks.size() > 0) {
			for (TimedActivityTask task : pendingTasks) {
				handler.removeCallbacks(task.callback);
			}
		}
		// With the handler gone, runPendingTasks does nothing until a later onResume finds pending
		// tasks.
		handler = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Process-wide count of started activities; onStop decrements it, so the two calls must
		// stay paired.
		BaseApplication.startedActivityCount++;
	}

	@Override
	protected void onStop() {
		super.onStop();
		BaseApplication.startedActivityCount--;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		alive = false;
		values.clear();
		extras.clear();
		NetRequestHelper.cancelRequests(this);
		// Memory stats are reported and reset only here, so each report covers the resumes since
		// the previous IndexActivity destroy.
		if (this instanceof IndexActivity) {
			if (StatManager.sampleOnePercent()) {
				StatManager.sendEventParams("MEMORY", "avg",
						String.valueOf(avgMemory), "top",
						String.valueOf(peakMemory));
			}
			avgMemory = 0;
			peakMemory = 0;
			memorySamples = 0;
		}
		if (dynamicParams != null) {
			dynamicParams.clear();
			dynamicParams = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
		values.clear();
		extras.clear();
		NetRequestHelper.cancelRequests(this);
		// When indexTab is positive and IndexActivity is not running, the index screen is reopened
		// with no animation on tab indexTab % 4; for example, 6 opens tab 2.
		if (indexTab > 0 && !IndexActivity.isRunning) {
			Intent intent = new Intent(this, IndexActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("INPUT_TAB_INDEX", Math.abs(indexTab % 4));
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CrabSDK.onPause(this);
		StatManager.onContextEnd(this);
		// Pending tasks are removed here and posted again with recalculated delays on the next
		// onResume.
		cancelPendingTasks();
	}

	@Override
	public void onBackPressed() {
		// An IllegalStateException from the default back handling is logged and swallowed rather
		// than crashing the app.
		try {
			super.onBackPressed();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All of these readers require the intent to carry a data URI. A missing, empty or non-digit
	 * value, including one with a minus sign, yields defaultValue. A digit string beyond
	 * Integer.MAX_VALUE makes parseInt throw.
	 */
	public int getIntParam(String paramName, int defaultValue) {
		android.net.Uri data = getIntent().getData();
		String param = data.getQueryParameter(paramName);
		if (TextUtils.isEmpty(param) || !TextUtils.isDigitsOnly(param)) {
			return defaultValue;
		}
		return Integer.parseInt(param);
	}

	/**
	 * Follows the same rules as the two-argument form, with 0 as the default.
	 */
	public int getIntParam(String paramName) {
		android.net.Uri data = getIntent().getData();
		String param = data.getQueryParameter(paramName);
		if (TextUtils.isEmpty(param) || !TextUtils.isDigitsOnly(param)) {
			return 0;
		}
		return Integer.parseInt(param);
	}

	public String getStringParam(String paramName, String defaultValue) {
		android.net.Uri data = getIntent().getData();
		String param = data.getQueryParameter(paramName);
		if (TextUtils.isEmpty(param)) {
			return defaultValue;
		}
		return param;
	}

	/**
	 * Unlike getStringParam, no default applies; the raw getQueryParameter result is returned,
	 * null when the parameter is absent.
	 */
	public String getParam(String paramName) {
		android.net.Uri data = getIntent().getData();
		String param = data.getQueryParameter(paramName);
		if (TextUtils.isEmpty(param)) {
		}
		return param;
	}

	/**
	 * The platform treats "false" and "0" (case-insensitive) as false and any other present value
	 * as true.
	 */
	public boolean getBooleanParam(String paramName, boolean defaultValue) {
		android.net.Uri data = getIntent().getData();
		return data.getBooleanQueryParameter(paramName, defaultValue);
	}

	/** 方向自动适应 */
	public boolean autoOrientation = true;

	/**
	 * Runs the callback unless the last accepted run was within debounceInterval ms. With 300 ms,
	 * taps at 1000 and 1200 skip the second, and one at 1400 runs. startValid lets taps through in
	 * the first moments after boot, when lastClickTime of 0 would block them.
	 */
	public void runThrottled(ResultCallback callback) {
		long current = SystemClock.elapsedRealtime();
		boolean startValid = current < debounceInterval;
		boolean timeValid = (current - lastClickTime) > debounceInterval;
		if (startValid || timeValid) {
			if (callback != null) {
				callback.callback(null);
				// Only a run that actually happens restarts the window; a null callback leaves it
				// unchanged.
				lastClickTime = current;
			}
		}
	}

	@Override
	public DialogHelper getLoadingDialog() {
		if (dialogManager == null) {
			dialogManager = new DialogHelper();
		}
		return dialogManager;
	}

	/**
	 * 腾讯登录.设置 listener
	 * 
	 * @param listener
	 */
	public void setTencentListener(com.tencent.tauth.IUiListener listener) {
		this.tencentListener = listener;
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 新浪微博登录回调
		if (weiboListener != null) {
			// The Weibo handler registered through onResult receives one result and is then
			// released.
			weiboListener.authorizeCallBack(requestCode, resultCode, data);
			weiboListener = null;
		}
		// 腾讯 SDK 回调的请求码
		if (requestCode == 10103
				|| requestCode == 10104) {
			// The static helper delivers the result to the listener set by setTencentListener,
			// which may be null if none was set.
			com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
		}

	};

	@Override
	public boolean dispatchKeyEvent(android.view.KeyEvent event) {
		// Both down and up back-key events are consumed whenever interceptBackKey returns true.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && interceptBackKey()) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	};

	@Override
	public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
		// Touches are recorded for CrabSDK before normal dispatch; the result of dispatch is
		// unchanged.
		CrabSDK.behaviorRecordEvent(ev, this);
		CrabSDK.urlRecordEvent(ev, this);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 是否拦截back键
	 */
	public boolean interceptBackKey() {
		// Returns false here, so back keys pass through unless a subclass overrides this.
		FrameLayout contentView = (FrameLayout) findViewById(android.R.id.content);
		return false;
	}
	
	/**
	 * Default of -1 keeps finish from reopening the index screen.
	 */
	private int indexTab = -1; //底tab .指示其index值

	@Override
	public void onResult(com.sina.weibo.sdk.auth.sso.SsoHandler callback) {
		// Held until onActivityResult passes it the next result.
		weiboListener = callback;
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Reports each trim request with the concrete class name and the trim level.
		StatManager.sendEventParams("LIVE_ACTIVITY_TRIMMEMORY", "className", this.getClass().getCanonicalName(), "level", Integer.toString(level));
	}

	public void addPendingWebAction(WebAction action) {
		// Only actions flagged as needing a result are queued; others are ignored.
		if (action.isNeedOnActiviyResult) {
			pendingWebActions.add(action);
		}
	}

	protected void dispatchWebActivityResult(WebView webview, int requestCode, int resultCode, Intent data) {
		if (pendingWebActions.size() > 0) {
			// Each action is removed before it is called, so this method gives every queued action
			// at most one result, all with the same data.
			while (pendingWebActions.size() > 0) {
				WebAction action = pendingWebActions.remove(0);
				action.onActivityResult(this, webview, requestCode, resultCode, data);
			}
		}
	}
	
}
