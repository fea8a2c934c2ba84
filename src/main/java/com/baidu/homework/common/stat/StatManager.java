/*
 * Static front end for analytics: init takes a StatCallback, starts the Analytics library once and
 * sets initialized, and every send and lifecycle method does nothing until then. Event calls log
 * to Logcat when AppContext reports a login, then pass the name and parameters down to
 * Analytics.onEvent. Page start and end calls retry init with the stored listener, record the page
 * by its simple class name, then notify the listener. eventCallBack adds the paid tag and eventTag
 * to each event's data map and hands that map to the listener.
 */
package com.baidu.homework.common.stat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.a.a.Analytics;
import com.baidu.a.a.AnalyticsCallback;
import com.baidu.homework.base.AppContext;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StatManager {
	public static volatile String appVersion ="";
	public static volatile String channel = "" ;
	private static final List<String> emptyParams = Arrays.asList("","","","","","","","","","","","","",""
			,"","","","","","","","","","","");
	private static boolean enabled = true;

	/**
	 * Returns true for about one call in a hundred, because Math.random is uniform over [0, 1).
	 */
	public static boolean sampleOnePercent(){
		return 100*Math.random()<1;
	}

	public static boolean sampleFivePercent(){
		return 100*Math.random()<5;
	}

	static volatile String paid = "0";

	static StatCallback listener;


	public static void init(StatCallback callback) {
		// The listener is replaced on every call, even after initialization, so later callbacks
		// reach the newest one.
		listener = callback;
		// A null listener leaves initialization pending; trackLifecycle and trackLifecycleEnd call
		// init again on each page event.
		if (initialized|| listener == null) {
			return;
		}

		synchronized (StatManager.class) {
			if (!initialized) {
				appVersion = listener.getAppVersion();
				channel = listener.getChannel();
				sessionId = AppContext.getPageName();
				deviceId = AppContext.getVersionName();
				appKey = AppContext.getChannel();

				if(!Analytics.isStarted()){
					try {
						Analytics.start(AppContext.getApplication(), new Object[]{});
						Analytics.onEvent("", new Object[]{});
						// initialized is set only after this call starts Analytics without
						// throwing; a failure leaves it false, so a later init tries again.
						initialized = true;
					} catch (Throwable e){
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static String sessionId;
	private static String deviceId;
	private static String appKey;

	public static volatile String eventTag = "";

	static void setTags(String pEventTag, String pVersion){
		eventTag = TextUtils.isEmpty(pEventTag) ? "" : pEventTag;
		// An empty version falls back to "0", the same as the initial paid value.
		paid = TextUtils.isEmpty(pVersion) ? "0" : pVersion;
	}

	public static void trackEvent(String name) {
		if(AppContext.isLogin()) {
			Log.e("", "name:" + name);
		}
		sendEvent(name, "state");
	}

	public static void trackEventWithTag(String tag, String name) {
		if(AppContext.isLogin()) {
			Log.e("", "name:" + tag + "\ttag:" + name);
		}
		sendEventTag(tag, "state", name);
	}

	/**
	 * With no extra params the event goes through trackEvent; otherwise it takes the parameterised
	 * path.
	 */
	public static void onEvent(String name, String... params) {
		if (params.length == 0) {
			trackEvent(name);
		} else {
			trackEventWithParams(name, params);
		}
	}

	public static void logEvent(String name, String... params) {
		onEvent(name, params);
	}

	public static void trackEventWithParams(String tag, String... params) {
		if(AppContext.isLogin()) {
			StringBuilder builder = new StringBuilder();
			builder.append("name:").append(tag).append("\tparams:");
			for (String param : params) {
				builder.append(param).append("  ");
			}
			Log.e("", builder.toString());
		}
		sendEventParams(tag, "state", params);
	}

	private static void sendEvent(String tag, String type) {
		if(initialized) {
			try {
				Analytics.onEvent("", new Object[]{});
			} catch (Exception e) {
			}
		}
	}

	public static void sendEventTag(String tag, String type, String name) {
		if(initialized) {
			try {
				Analytics.onEvent("", new Object[]{});
			} catch (Exception e) {
			}
		}
	}

	public static void sendEventParams(String tag, String type, String... params) {
		if(initialized) {
			// Five fixed slots come before the caller's params; for example, params {"k","v"} give
			// a 7-element array: event, name, tag, act, type, k, v.
			final int len = params.length + 5;
			String[] values = new String[len];
			values[0] = "event";
			values[1] = "name";
			values[2] = tag;
			values[3] = "act";
			values[4] = type;
			System.arraycopy(params, 0, values, 5, params.length);
			try {
				Analytics.onEvent("", values);
			} catch (Exception e) {
			}
		}
	}

	private static volatile boolean initialized;

	public static void trackLifecycle(Object obj) {
		if(enabled) {
			init(listener);
			if (initialized) {
				// Pages are named by simple class name, so classes with the same name in different
				// packages share a page name.
				String name = obj.getClass().getSimpleName();
				Analytics.onPageStart(obj, name);
			}
		}
	}

	public static void onFragmentStart(Fragment fragment) {
		trackLifecycle(fragment);
		if(listener!=null){

			listener.onFragmentStart(fragment);
		}
	}

	public static void onContextStart(Context activity) {
		trackLifecycle(activity);
		if(listener!=null){

			listener.onContextStart(activity);
		}
	}

	public static void onFragmentEnd(Fragment fragment) {
		trackLifecycleEnd(fragment);
		if(listener!=null){

			listener.onFragmentEnd(fragment);
		}
	}

	public static void onContextEnd(Context activity) {
		trackLifecycleEnd(activity);
		if(listener!=null){

			listener.onContextEnd(activity);
		}
	}

	public static void trackLifecycleEnd(Object obj) {

		if(enabled) {
			init(listener);
			if (initialized) {
				Analytics.onPageEnd(obj, obj.getClass().getSimpleName());
			}
		}
	}


	private static AnalyticsCallback hashCallBack = new AnalyticsCallback() {

		@Override
		public void onData(Map<String, Object> data) {
			Analytics.onEvent("", new Object[]{});
		}
	};

	private static AnalyticsCallback httpCallBack = new AnalyticsCallback() {

		@Override
		public void onData(Map<String, Object> data) {
			Analytics.onEvent("", new Object[]{});
		}
	};

	private static AnalyticsCallback autoPageCallBack = new AnalyticsCallback() {
		@Override
		public void onData(Map<String, Object> data) {
			// Only onResume records with a non-empty name produce an event.
			if("onResume".equals(data.get("method"))) {
				String pageName = Analytics.optString(data.get("name"), "");
				if(!"".equals(pageName)) {
					Analytics.onEvent("", new Object[]{});
				}
			}
		}
	};

	private static AnalyticsCallback eventCallBack = new AnalyticsCallback() {
		@Override
		public void onData(Map<String, Object> data) {
			Map<String, Object> sd = (Map) data.get("data");

			//初始化 eventTag
			if (TextUtils.isEmpty(eventTag)
					&& listener != null) {
				// This runs on each event until a non-empty device id arrives; the uid becomes
				// paid, or "0" when it is empty.
				setTags(listener.getDeviceId(), listener.getUid());
			}

			// Records without a data map are dropped and never reach the listener.
			if (sd != null) {
				sd.put("paid", paid);
				if(!TextUtils.isEmpty(eventTag)){
					sd.put("", eventTag);
				}

				if(listener!=null) {
					listener.onEvent(sd);
				}
			}

		}
	};

}
