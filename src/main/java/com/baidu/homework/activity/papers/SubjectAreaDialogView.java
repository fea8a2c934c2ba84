/*
 * Dialog showing a grid of text choices, one of which can be highlighted. The constructor inflates
 * the layout and sizes the window, and setItems must then supply the strings before the grid shows
 * anything. Tapping a cell highlights it, reports it to the listener along with a stat event, and
 * closes the dialog. Tapping the container view, or touching outside the window, closes it without
 * a choice.
 */
package com.baidu.homework.activity.papers;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.screen.ScreenUtils;

import java.util.ArrayList;

class SubjectAreaDialogView extends Dialog implements View.OnClickListener {

	GridView gridView;
	SearchRecordAdapter adapter;
	TextCallback listener;
	ArrayList<String> items;

	void setListener(TextCallback listener) {
		this.listener = listener;
	}

	SubjectAreaDialogView(Context context) {
		super(context, R.style.FullDialog);
		initViews();
		setupWindow();
	}

	private void initViews() {
		View root = getLayoutInflater().inflate(R.layout.province_picker_view,
				null);

		RelativeLayout mAreaViewContainer = (RelativeLayout) root
				.findViewById(R.id.picker_root_view);

		gridView = (GridView) root.findViewById(R.id.picker_grid_view);

		// Clicks on the container close the dialog through onClick.
		mAreaViewContainer.setOnClickListener(this);
		setContentView(root);
	}

	private void setupWindow() {
		WindowManager.LayoutParams params = null;
		// If the window attributes cannot be read, the dialog keeps its default size and position.
		try {
			params = getWindow().getAttributes();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null == params) {
			return;
		}

		// Uses 80% of screen width by 60% of screen height, for example 864 x 1152 px on a 1080 x
		// 1920 screen.
		params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
		params.height = (int) (ScreenUtils.getScreenHeight() * 0.6);

		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);

		setCanceledOnTouchOutside(true);
	}

	public void setItems(ArrayList<String> items, String province) {
		// Null or empty lists are ignored, leaving any earlier adapter and click handler in place.
		if (items == null || items.isEmpty()) {
			return;
		}
		this.items = items;
		adapter = new SearchRecordAdapter(getContext(), items);
		// The current value, if given, starts highlighted.
		if (!TextUtils.isEmpty(province)) {
			adapter.setHighlight(province);
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				adapter.setHighlight(items.get(i));
				// Both the stat event and the notification are skipped when no listener is set;
				// the highlight and dismissal still happen.
				if (listener != null) {
					StatManager.sendEventTag("PAPER_SELECT_PROVINCE_CLICK", "paperProvinceName", items.get(i));
					listener.onTextSelected(items.get(i));
				}

				// Dismissal is posted to the grid's message queue, so it runs after this click
				// handler has returned.
				gridView.postDelayed(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				}, 5);
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picker_root_view:
			if (isShowing()) {
				dismiss();
			}
			break;
		}
	}
}
