/*
 * Shows a list of strings as a full-width dialog anchored to the bottom of the screen, reports the
 * tapped row to a PopupItemListener, then closes the dialog. The dialog is kept in a field so
 * dismissDialog can close it later. Each show call builds a new dialog and replaces that
 * reference.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework_livecommon.R;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import java.util.ArrayList;

public class ListPopup {

	private PopupWindow popupWindow;
	private MDialog dialog;


	long displayDurationMillis = 3000;

	public void show(final Activity activity, ArrayList<String> items, final PopupItemListener listener) {
		// Nothing is shown for a null activity or for a null or empty list.
		if (activity == null || items == null || items.size() == 0) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(activity);
		ListView view = (ListView) inflater.inflate(R.layout.view_list_pupu, null);
		view.setAdapter(new ArrayAdapter<String>(activity, R.layout.view_list_popu_item, items));
		view.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// The listener runs before dismissal, with the zero-based row index matching
					// the position in items.
					listener.onItemSelected(position);
				}
				dismissDialog();
			}
		});
		dialog = new MDialogBuilder(activity).customView(view, false).build();
		Window window = dialog.getWindow();
		if (window != null) {
			// Width, height and gravity are set after build but before show, so the full-width
			// bottom layout applies when the window first appears.
			LayoutParams attributes = window.getAttributes();
			attributes.width = LayoutParams.MATCH_PARENT;
			attributes.height = LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
			window.setGravity(Gravity.BOTTOM);
		}
		dialog.show();
	}
	
	public void dismissDialog(){
		if(dialog != null){
			dialog.dismiss();
		}
	}

	public void dismissPopup() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				try {
					popupWindow.dismiss();
					popupWindow = null;
				} catch (Exception e) {
					LiveLogger.error(e.getMessage(), e);
				}
			}
		}
	}

}
