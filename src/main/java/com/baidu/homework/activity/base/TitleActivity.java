/*
 * Wraps each activity's content layout in a shared frame. setContentView inflates the common shell
 * and adds a title bar, either the default or customLayoutRes, unless withoutTitleBar is set. It
 * then adds the caller's layout below the bar, with a top margin equal to the title height. The
 * title-bar views found there back the setter methods. titleMode records which item was configured
 * last, so setTitleItemVisible and getTitleItemView act on that item.
 */
package com.baidu.homework.activity.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;

public class TitleActivity extends BaseActivity {
	private View customView;
	private Button leftButton;
	private TextView rightText;

	protected FrameLayout container;

	private ImageButton rightButton;

	private ImageButton secondRightButton;

	protected TextView titleText;

	private View contentView;
	private SwapBackLayout swipeLayout;

	/**
	 * A value of -1 selects the default title bar layout.
	 */
	private int customLayoutRes = -1;
	private boolean withoutTitleBar = false;

	/**
	 * Stays -1 until a setter runs; the mode constants pick which title item later visibility
	 * calls target.
	 */
	private int titleMode = -1;
	private final int modeLeft = 1;
	private final int modeRight = 2;
	private final int modeText = 4;
	private final int modeCustom = 3;

	@Override
	public void setContentView(int layoutResID) {
		// The requested layout is not set directly; the shell is set, and layoutResID is inflated
		// into its container.
		super.setContentView(R.layout.common_activity_title);
		container = (FrameLayout) findViewById(R.id.content_container);
		swipeLayout = (SwapBackLayout) findViewById(R.id.swap_back_layout);
		if (!withoutTitleBar) {
			int titleLayoutRes = customLayoutRes;
			if (-1 == titleLayoutRes) {
				titleLayoutRes = R.layout.common_title_bar;
			}

			LayoutInflater.from(this).inflate(titleLayoutRes, container);
			leftButton = (Button) findViewById(R.id.title_left_btn);
			rightButton = (ImageButton) findViewById(R.id.title_right_view);
			secondRightButton = (ImageButton) findViewById(R.id.title_right_view3);
			titleText = (TextView) findViewById(R.id.title_name);
			rightText = (TextView) findViewById(R.id.title_right_tv);
		}

		// Inflated with no parent so the params below apply. Gravity.BOTTOM with a top margin of
		// the title height keeps the bar visible above the content.
		contentView = LayoutInflater.from(this).inflate(layoutResID, null);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
		lp.setMargins(0, withoutTitleBar ? 0
				: (int) getResources().getDimension(R.dimen.title_height), 0, 0);
		container.addView(contentView, lp);
	}

	@Override
	public void setSwapBackEnabled(boolean enabled) {
		// Requires setContentView to have run first, since swipeLayout is found there.
		swipeLayout.setEnabled(enabled);
	}

	protected void setContentViewWithFlag(int layoutResID, boolean noTitleBar) {
		withoutTitleBar = noTitleBar;
		// The flag must be set before this call because setContentView reads it.
		this.setContentView(layoutResID);
	}

	public void setRightText(int resid) {
		setRightText(getString(resid));
	}

	public void setRightText(String text) {
		TextView rightTextview = (TextView) findViewById(R.id.title_right_tv);
		rightTextview.setText(text);
		rightTextview.setVisibility(View.VISIBLE);
	}

	public void setTitleBarShown(boolean shown) {
		int paddingTopInPixel = 0;
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar_layout);
		if (titleBar != null) {
			// Hiding the bar also zeroes the content's top margin so the content fills the freed
			// space; if there is no bar view, nothing changes.
			paddingTopInPixel = shown ? (int) getResources().getDimension(
					R.dimen.title_height) : 0;
			titleBar.setVisibility(shown ? View.VISIBLE : View.GONE);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
			lp.setMargins(0, paddingTopInPixel, 0, 0);
			contentView.setLayoutParams(lp);
		}

		if (titleBar != null) {
			titleBar.setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}

	public void setTitleText(int resid) {
		setTitleText(getString(resid));
	}

	public void setTitleText(String text) {
		setTitleText(text, -1);
	}

	public void setTitleText(String text, int color) {
		// Setting a title hides the left button. A color of -1 keeps the current color; -1 is also
		// the int value of opaque white, 0xFFFFFFFF, which is treated the same way.
		if (null != leftButton) {
			leftButton.setVisibility(View.GONE);
		}
		titleText.setText(text);
		if (-1 != color) {
			titleText.setTextColor(color);
		}
		titleText.setVisibility(View.VISIBLE);
		this.titleMode = modeText;
	}

	public void setRightImage(int resid) {
		rightButton = (ImageButton) findViewById(R.id.title_right_view);
		// Switching titleMode to right makes later visibility toggles target this button.
		titleMode = modeRight;
		rightButton.setImageResource(resid);
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setTitleItemVisible(boolean visible) {
		// Does nothing unless the title bar was inflated, so that leftButton exists, and a mode
		// has been set.
		if (leftButton != null) {
			if (titleMode != -1) {
				if (titleMode == modeLeft) {
					leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
				} else if (titleMode == modeRight) {
					rightButton.setVisibility(visible ? View.VISIBLE
							: View.GONE);
				} else if (titleMode == modeCustom) {
					customView.setVisibility(visible ? View.VISIBLE : View.GONE);
				} else if (titleMode == modeText) {
					titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
				} else {
					if (customView != null) {
						customView.setVisibility(visible ? View.VISIBLE
								: View.GONE);
					}
				}
			}
		}
	}

	protected void setTitleBarLineVisible(boolean visible) {
		View line = findViewById(R.id.title_bar_line);
		line.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void onLeftButtonClicked(View v) {
		// Closes through BaseActivity.finish, which may reopen the index screen.
		finish();
	}

	public void onRightButtonClicked(View v) {

	}

	public View getTitleItemView() {
		if (titleMode == -1) {
			return null;
		}
		if (titleMode == modeLeft) {
			return leftButton;
		}
		if (titleMode == modeRight) {
			return rightButton;
		}
		if (titleMode == modeCustom) {
			return customView;
		}
		if (titleMode == modeText) {
			return titleText;
		}
		// Any other mode falls back to the custom view.
		return customView;
	}

	public void showRightProgress() {
		setRightProgressVisible(true);
	}

	public void hideRightProgress() {
		setRightProgressVisible(false);
	}

	private void setRightProgressVisible(boolean visiable) {
		int visibailityInt = visiable ? View.VISIBLE : View.GONE;
		View progressBar = findViewById(R.id.title_right_progressBar);
		progressBar.setVisibility(visibailityInt);
	}

}
