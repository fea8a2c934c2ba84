/*
 * A radio button whose text is rebuilt from a grade format string chosen by its Integer tag (2, 3
 * or 4), filled with the label and either the checked or the unchecked text, and rendered as HTML.
 * Checking, pressing, retagging and changing either text all rerun the same update, which also
 * records the last state passed in as checkedState. With no tag, or a tag outside 2 to 4, the text
 * is left as it was.
 */
package com.baidu.homework.common.choose.core;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.baidu.homework.R;

public class StatusRadioButton extends RadioButton {

	private String uncheckedText = "";
	private String checkedText = "";
	private String label = "";
	private boolean checkedState = false;

	public StatusRadioButton(Context context) {
		super(context);
	}

	public StatusRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatusRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);// tag必须在updateText之前设置好值
		// Reapplies the stored state so a new tag picks its format straight away.
		updateText(checkedState);
	}

	public void setUncheckedText(String text) {
		uncheckedText = text;
		// Routes through setChecked with the stored state so the new text shows at once.
		setChecked(checkedState);
	}

	public void setCheckedText(String text) {
		checkedText = text;
		setChecked(checkedState);
	}

	public void setLabel(String text) {
		// The label does not refresh the text by itself; it takes effect on the next update.
		label = text;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		updateText(pressed);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		updateText(checked);
	}

	@SuppressWarnings("deprecation")
	private void updateText(boolean checked) {
		this.checkedState = checked;
		// The cast requires the tag to be an Integer; a tag of any other type throws
		// ClassCastException here.
		Integer tag = (Integer) getTag();
		if (tag != null) {
			String textStr = null;
			if (checked) {
				if (tag == 2) {
					textStr = getResources().getString(
							R.string.grade_display_name_junior1_new, label,
							checkedText);
				} else if (tag == 3) {
					textStr = getResources().getString(
							R.string.grade_display_name_junior2_new, label,
							checkedText);
				} else if (tag == 4) {
					textStr = getResources().getString(
							R.string.grade_display_name_junior3_new,
							label, checkedText);
				}
				if (!TextUtils.isEmpty(textStr)) {
					setText(Html.fromHtml(textStr));
				}
			} else if(!isChecked()){
				if (tag == 2) {
					textStr = getResources().getString(
							R.string.grade_display_name_junior1_new, label,
							uncheckedText);
				} else if (tag == 3) {
					textStr = getResources().getString(
							R.string.grade_display_name_junior2_new, label,
							uncheckedText);
				} else if (tag == 4) {
					textStr = getResources().getString(
							R.string.grade_display_name_junior3_new,
							label, uncheckedText);
				}
				
				if (!TextUtils.isEmpty(textStr)) {
					setText(Html.fromHtml(textStr));
				}
			}
		}
	}
}
