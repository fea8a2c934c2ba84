/*
 * Shows toasts with a custom layout from any thread. The public helpers choose the text and
 * duration, showInternal moves to the main looper when needed, and showToast either reuses the
 * single cached Toast by rewriting its message view or inflates a new one. Because one Toast is
 * shared, a new message rewrites the cached toast's text instead of building another toast each
 * time.
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework_livecommon.R;

public class ToastUtil {
	private static Toast toast = null;
	
	private static Toast toast2 = null;

	/**
	 * 短时间显示Toast
	 * 
	 * @param message
	 *            显示的内容
	 */
	public static void show(CharSequence message) {
		showInternal(message, Toast.LENGTH_SHORT, 0);
	}

	/**
	 * 短时间显示Toast
	 * 
	 * @param resId
	 *            显示的文本资源ID
	 */
	public static void showRes(int resId) {
		showResInternal(resId, Toast.LENGTH_SHORT, 0);
	}

	/**
	 * 长时间显示Toast
	 * 
	 * @param message
	 *            显示的内容
	 */
	public static void showLong(CharSequence message) {
		showInternal(message, Toast.LENGTH_LONG, 0);
	}

	/**
	 * 短时间显示Toast
	 * 
	 * @param prefix
	 *            显示的内容
	 * @param highlight
	 *            显示的内容
	 * @param suffix
	 *            显示的内容
	 */
	public static void showHighlighted(String prefix, CharSequence highlight, String suffix) {
		// prefix and suffix are parsed as HTML too, so markup characters in them are
		// interpreted. Only highlight gets the highlight colour.
		show(Html.fromHtml(prefix + "<font size='15' color='#fb7f2d'>" + highlight + "</font>" + suffix));
	}

	/**
	 * 显示Toast，标题中的"[]"替换为带符号并高亮的数值
	 * @param title 显示的内容
	 * @param value 数值
	 */
	public static void showWithDelta(String title, int value) {
		// Only the first "[]" is replaced. For title "Got [] coins" and value 5, the prefix is
		// "Got ", the highlight is "+5" and the suffix is " coins"; a negative value keeps its
		// minus sign, so -3 gives "-3". A title without "[]" is shown as is, and an empty title
		// shows nothing.
		if (!TextUtils.isEmpty(title)) {
			if (title.contains("[]")) {
				int index = title.indexOf("[]");
				String prefix = title.substring(0, index);
				String highlight = (value > 0) ? "+" + value : "-" + Math.abs(value);
				String suffix = (index + 2 >= title.length()) ? "" : title.substring(index + 2);
				showHighlighted(prefix, highlight, suffix);
			} else {
				show(title);
			}
		}
	}

	private static void showInternal(final CharSequence message, final int duration, final int gravity) {
		final Context applicationContext = LiveCommon.getApplication().getApplicationContext();
		// Toast needs a Looper thread, so calls from other threads are posted to the main looper
		// using the application context.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Handler handler = new Handler(applicationContext.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast(applicationContext, message, duration, gravity, 0, 0);
				}
			});
		} else {
			showToast(applicationContext, message, duration, gravity, 0, 0);
		}
	}

	private static void showResInternal(int resId, int duration, int gravity) {
		showInternal(getStringById(resId), duration, gravity);
	}

	public static void showToast(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
		// A new toast is built when none is cached or when the cached one's view lacks the message
		// TextView; otherwise the cached toast is updated in place.
		if ((toast == null || toast.getView() == null || toast.getView().findViewById(R.id.live_common_toast_message) == null)) {
			toast = null;
			Toast newToast = null;
			// If constructing the Toast throws, the message is dropped without showing anything.
			try {
				newToast = new Toast(context);
			} catch (Exception ex) {
				return;
			} catch (IncompatibleClassChangeError err) {
				return;
			}
			// Gravity 0 keeps the system default position and ignores the offsets.
			if (gravity != 0) {
				newToast.setGravity(gravity, xOffset, yOffset);
			}
			View v = View.inflate(context, R.layout.live_common_toast_transient, null);
			TextView tv = (TextView) v.findViewById(R.id.live_common_toast_message);
			tv.setText(text);
			tv.setVisibility(View.VISIBLE);
			newToast.setView(v);
			newToast.setDuration(duration);
			toast = newToast;
			toast.show();
		} else {
			((TextView) toast.getView().findViewById(R.id.live_common_toast_message)).setText(text);
			if (gravity != 0) {
				toast.setGravity(gravity, xOffset, yOffset);
			}
			toast.setDuration(duration);
			toast.show();
		}
	}
	
	private static String getStringById(int resId) {
        return LiveCommon.getApplication().getApplicationContext().getResources().getString(resId);
    }
}
