/*
 * Shows a centered toast whose view is inflated from the live common layout, with the text set in
 * its message view. The one-argument form uses Toast.LENGTH_LONG.
 */
package com.telvonia.flip.lib.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework_livecommon.R;

public class ToastUtil {

	public static void showToast(String text, int duration) {
		try {
			Context context = LiveCommon.getApplication().getApplicationContext();
			Toast toast = new Toast(context);
			View toastView = View.inflate(context, R.layout.live_common_toast_transient, null);
			TextView messageTextView = toastView.findViewById(R.id.live_common_toast_message);

			// If the layout has no message view, nothing is shown; any exception, such as building
			// a Toast on a thread without a Looper, is swallowed.
			if (messageTextView != null) {
				messageTextView.setText(text);
				messageTextView.setVisibility(View.VISIBLE);

				toast.setView(toastView);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(duration);
				toast.show();
			}
		} catch (Exception e) {

		}

	}

	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_LONG);
	}
}
