/*
 * A horizontal LinearLayout that shows text folded to maxLines lines and animates between folded
 * and full height when its toggle layout is clicked. setText flags a new measure. onMeasure then
 * measures the full text, records its height in fullHeightDiff, clamps it to maxLines when
 * collapsed and caches the folded height. toggle flips collapsed and runs an ExpandAnimation. Its
 * ToggleAnimationListener clears animating and notifies stateListener. Touches are intercepted
 * while animating is true.
 */
package com.baidu.homework.activity.live.pay.coupon.expired.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.flip.R;

/**
 * 
 * 文本内容超出一定行数加展开折叠功能
 * 
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = ExpandableTextView.class.getSimpleName();

	int animationDuration; // 动画持续时间,单位毫秒
	/**
	 * Text alpha at the start of each toggle animation, raised toward 1 as it runs; defaults to
	 * 0.7.
	 */
	float animAlpha;
	boolean collapsed = true; // 默认不显示全部文本内容
	/**
	 * Height of the whole view when folded, measured in onMeasure and used as the target of the
	 * fold animation.
	 */
	private int collapsedHeight;

	/**
	 * Lines shown when folded; defaults to 8.
	 */
	private int maxLines;
	/**
	 * View height minus text height, set after layout by PaddingOffsetRunnable and subtracted from
	 * the text's max height by ExpandAnimation.
	 */
	int paddingOffset;

	protected TextView contentText; // 文本内容控件
	private ImageView arrowImage; // 指示展开折叠状态图标
	private ImageView bottomImage; // 收起展开图标
	private LinearLayout toggleLayout; // 展开折叠控制view
	private Drawable foldDrawable;
	private Drawable unfoldDrawable;
	private boolean needsMeasure = false; // 设置完文本是否需要测量处理
	private int fullHeightDiff;// 完整文本内容高度

	boolean animating; // 动画是否现在进行

	private SparseBooleanArray statesArray; // 记录列表当前item折叠展开状态
	private int position;
	/**
	 * Called by ToggleAnimationListener when an animation ends, if non-null.
	 */
	ExpandStateListener stateListener;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflates the children into this view, then reads the attributes. initAttributes hides the
	 * view until setText gets non-empty text.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.coupon_expandable_text_view, this, true); // 加载文本内容，箭头指示图标，展开折叠icon

		initAttributes(attrs);
	}

	@Override
	public void onClick(View view) {
		// Only the toggle layout's id toggles; other ids are ignored.
		switch (view.getId()) {
		case R.id.expandable_toggle_button:
			toggle();
			break;
		}
	}

	private void toggle() {
		// The arrow is shown only when the text has more than maxLines lines, so shorter text
		// never toggles.
		if (arrowImage.getVisibility() != View.VISIBLE) {
			return;
		}

		collapsed = !collapsed;
		arrowImage.setImageDrawable(collapsed ? foldDrawable : unfoldDrawable);

		if (statesArray != null) {
			statesArray.put(position, collapsed); // 记录当前item展开折叠状态
		}

		animating = true;
		Animation animation;
		if (collapsed) {
			animation = new ExpandAnimation(this, ExpandableTextView.this, getHeight(), collapsedHeight);
		} else {
			// Expand target is the current height plus the full text height minus the current text
			// height. For a 300 view holding 260 of text and a full text height of 500, it grows
			// to 540.
			animation = new ExpandAnimation(this, ExpandableTextView.this, getHeight(), getHeight() + fullHeightDiff - contentText.getHeight());
		}
		// fillAfter keeps the final frame applied until the listener clears the animation.
		animation.setFillAfter(true);
		animation.setAnimationListener(new ToggleAnimationListener(this));
		clearAnimation();
		startAnimation(animation);
	}

	public void setCollapsed(boolean collapsed) {
		// Animates only when the state actually changes.
		if (this.collapsed != collapsed) toggle();
		this.collapsed = collapsed;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Eats every touch during the animation, so the toggle can't be clicked again until it
		// ends.
		if (animating) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		contentText = (TextView) findViewById(R.id.expandable_text); // 文本内容控件
		arrowImage = (ImageView) findViewById(R.id.expand_collapse); // 展开折叠icon
		bottomImage = (ImageView) findViewById(R.id.live_base_lesson_summary_bottom_image);//收起展开图标
		toggleLayout = (LinearLayout) findViewById(R.id.expandable_toggle_button); // 展开折叠控制view

		arrowImage.setImageDrawable(collapsed ? foldDrawable : unfoldDrawable); // 设置箭头指示图标
		toggleLayout.setOnClickListener(this);
	}

	public void setIndicatorState(boolean collapsed){
		int drawResId = collapsed ? R.drawable.coupon_expandable_arrow_collapsed : R.drawable.coupon_expandable_arrow_expanded;
		// Sets the bottom image only from the argument; the collapsed field is neither read nor
		// changed.
		bottomImage.setBackgroundResource(drawResId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Plain measurement unless setText flagged new text and the view is not GONE.
		if (!needsMeasure || getVisibility() == View.GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		needsMeasure = false; // 仅当设置文本内容时才测量

		arrowImage.setVisibility(View.GONE); // 首先隐藏状态指示图标，以便能测量出完整文本内容高度
		contentText.setMaxLines(Integer.MAX_VALUE); // 因为要估计whole View的完整高度，所以这里设置contentText完整展示
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 进行实际测量后，这里可以获取Text完整高度

		// 超过折叠行数时才处理，否则不处理任何逻辑
		if (contentText.getLineCount() > maxLines) {
			// 记录完整文本高度，以便于之后做展开动画
			fullHeightDiff = getTextHeight(contentText);
			if (collapsed) contentText.setMaxLines(maxLines); // 折叠状态下，maxLines设置为默认显示行数

			arrowImage.setVisibility(View.VISIBLE); // 重新显示箭头图标控件
			super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 重新测量，此时WrapView的高度便是展示最大行数的折叠高度

			// 缓存折叠高度
			if (collapsed) {
				// Posted because the final heights are known only after layout.
				contentText.post(new PaddingOffsetRunnable(this));
				collapsedHeight = getMeasuredHeight();
			}

		}
	}

	public void setText(CharSequence context) {
		needsMeasure = true;

		contentText.setText(context);

		// Null or empty text hides the whole view.
		int visibility = TextUtils.isEmpty(context) ? View.GONE : View.VISIBLE;
		setVisibility(visibility);
	}

	// reading custom attribute
	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.ExpandableTextView);
		// Defaults: 8 lines, 300 ms, start alpha 0.7.
		maxLines = typedArray.getInt(R.styleable.ExpandableTextView_etvMaxCollapsedLines, 8);
		animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_etvAnimDuration, 300);
		animAlpha = typedArray.getFloat(R.styleable.ExpandableTextView_etvAnimAlphaStart, 0.7f);
		foldDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etvFoldDrawable);
		unfoldDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etvUnfoldDrawable);

		// Built-in fold and unfold icons are used when the attributes give none.
		if (null == foldDrawable) {
			foldDrawable = getDrawable(getContext(), R.drawable.coupon_expandable_fold);
		}
		if (null == unfoldDrawable) {
			unfoldDrawable = getDrawable(getContext(), R.drawable.coupon_expandable_unfold);
		}

		typedArray.recycle();

		// enforces horizontal orientation
		setOrientation(LinearLayout.HORIZONTAL);
		// hide by default
		setVisibility(View.GONE);
	}

	private static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	private static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	static void setViewAlpha(View v, float alpha) {
		// From API 11 setAlpha is used. Earlier, a zero-length AlphaAnimation with fillAfter holds
		// the alpha.
		if (hasHoneycomb()) {
			v.setAlpha(alpha);
		} else {
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			v.startAnimation(alphaAnimation);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressWarnings("deprecation")
	private static Drawable getDrawable(Context context, int resId) {

		Resources res = context.getResources();

		if (hasLollipop()) {
			// From API 21 the theme is passed to getDrawable.
			return res.getDrawable(resId, context.getTheme());
		} else {
			return res.getDrawable(resId);
		}
	}

	private static int getTextHeight(TextView textView) {

		int totalPaddingTop = textView.getCompoundPaddingTop();
		int totalPaddingBottom = textView.getCompoundPaddingBottom();

		// getLineTop(lineCount) is the bottom of the last line, i.e. the whole text layout height.
		// For 10 lines of 40px and paddings of 8 and 8, the result is 416.
		return textView.getLayout().getLineTop(textView.getLineCount()) + totalPaddingTop + totalPaddingBottom;
	}

	/**
	 * Fades the text in while the view expands or folds, and reports the new state when it ends.
	 */
	static class ToggleAnimationListener implements Animation.AnimationListener {
		final ExpandableTextView view;

		ToggleAnimationListener(ExpandableTextView view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// Sets the text to the start alpha; ExpandAnimation then raises it frame by frame.
			ExpandableTextView.setViewAlpha(view.contentText, view.animAlpha);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			view.clearAnimation();
			view.animating = false;
			if (view.stateListener != null) {
				// Reports the expanded state, i.e. the inverse of collapsed.
				view.stateListener.onStateChanged(view.contentText, !view.collapsed);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * Runs after the folded measure: keeps the space below the text, which the expand animation
	 * leaves free of text.
	 */
	static class PaddingOffsetRunnable implements Runnable {
		final ExpandableTextView view;

		PaddingOffsetRunnable(ExpandableTextView view) {
			this.view = view;
		}

		@Override
		public void run() {
			// For a 300 view holding a 260 text view, the offset is 40.
			view.paddingOffset = view.getHeight() - view.contentText.getHeight();
		}
	}
}
