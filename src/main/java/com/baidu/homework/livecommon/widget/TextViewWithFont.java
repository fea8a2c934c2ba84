package com.baidu.homework.livecommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.homework_livecommon.R;

public class TextViewWithFont extends TextView {

	/**
	 * Shared by all instances and loaded on the first inflation. If loading fails, the error is
	 * printed and the current typeface stays.
	 */
	public static Typeface iconTypeface = null;

	public TextViewWithFont(Context context) {
		super(context);
	}

	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIncludeFontPadding(false);
	}

	public TextViewWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setIncludeFontPadding(false);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TextViewWithFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setIncludeFontPadding(false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			if (iconTypeface == null)
				iconTypeface = ResourcesCompat.getFont(getContext(), R.font.iconfont);
			// Keeps the bold or italic style of the current typeface.
			setTypeface(iconTypeface, getTypefaceStyle());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得字体样式 加粗, 斜体等
	 *
	 * @return Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC,
	 */
	public int getTypefaceStyle() {
		// 0 is Typeface.NORMAL, returned when the paint has no typeface.
		int style = 0;
		Typeface tf = getPaint().getTypeface();
		if (tf != null) {
			style = tf.getStyle();
		}
		return style;
	}

	// Full-width parentheses are replaced with ASCII ones before the text is parsed as HTML.
	@Override
	public void setText(CharSequence text, BufferType type) {
		// A null text is taken as empty, as TextView takes it. fromHtml drops spans of the incoming
		// text and parses markup, so '<' and '&' in plain text are interpreted.
		String sourceStr = text == null ? "" : text.toString();
		sourceStr = sourceStr.replace("（", "(");
		sourceStr = sourceStr.replace("）", ")");
		super.setText(Html.fromHtml(sourceStr), type);
	}
}
