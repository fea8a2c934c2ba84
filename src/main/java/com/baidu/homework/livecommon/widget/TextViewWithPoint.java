/*
 * Inflates the textview_withpoint layout into this LinearLayout and looks up its icon, notice,
 * number and new-badge children once, in the constructor. The setters only toggle visibility. The
 * notice and new badge hide with INVISIBLE and keep their space, while the number uses GONE and
 * gives its space up.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework_livecommon.R;

public class TextViewWithPoint extends LinearLayout {

	private ImageView iconView;
	private TextView noticeView;
	private TextView numberView;
	private ImageView newView;

	public TextViewWithPoint(Context context) {
		this(context, null);
	}

	public TextViewWithPoint(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so inflation and the view lookups happen exactly once
	 * whichever constructor is used.
	 */
	public TextViewWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.textview_withpoint, this);
		findViews();
	}

	private void findViews() {
		iconView = (ImageView) findViewById(R.id.iv_view);
		noticeView = (TextView) findViewById(R.id.tv_notice);
		numberView = (TextView) findViewById(R.id.tv_number);
		newView = (ImageView) findViewById(R.id.iv_new);
	}

	public ImageView getIconView() {
		return iconView;
	}

	public void setNoticeVisible(boolean isShow) {
		if (isShow) {
			noticeView.setVisibility(View.VISIBLE);
		} else {
			noticeView.setVisibility(View.INVISIBLE);
		}
	}

	public void setNewVisible(boolean isShow) {
		if (isShow) {
			newView.setVisibility(View.VISIBLE);
		} else {
			newView.setVisibility(View.INVISIBLE);
		}
	}

	public void setNumber(boolean isShow, int number) {
		if (isShow) {
			numberView.setVisibility(View.VISIBLE);
			// The number is shown as plain decimal with no limit, so 0 and negative values appear
			// as they are.
			numberView.setText("" + number);
		} else {
			numberView.setVisibility(View.GONE);
		}
	}


}
