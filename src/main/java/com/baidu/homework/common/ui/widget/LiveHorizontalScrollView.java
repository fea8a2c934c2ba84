/*
 * Builds one radio button per adapter tag in a horizontal row that scrolls sideways. The buttons
 * are not in a RadioGroup, so each button's listener unchecks the others itself before it tells
 * the adapter. setAdapter then checks the default tag, which runs the same listener. It can be
 * called again, because it first empties the row.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A row of tags that scrolls sideways; one tag is checked at a time (the adapter's default first)
 * and the adapter hears each change.
 */
public class LiveHorizontalScrollView extends HorizontalScrollView {
    /**
     * The only child of the scroll view; it holds the buttons in adapter order, so a child's index
     * equals its tag position.
     */
    private final LinearLayout container;

    public LiveHorizontalScrollView(Context context) {
        this(context, null);
    }

    public LiveHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(this.container);
    }

    public void setAdapter(final TagAdapter adapter) {
        this.container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            RadioButton button = new RadioButton(this.getContext());
            button.setText(adapter.getTitle(i));
            this.container.addView(button);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking fires a listener only for a button that was checked, so the
                    // adapter first hears false for the previous tag and then true for this one.
                    if (isChecked) {
                        for (int j = 0; j < LiveHorizontalScrollView.this.container.getChildCount(); j++) {
                            if (j != position) {
                                ((CompoundButton) LiveHorizontalScrollView.this.container.getChildAt(j)).setChecked(false);
                            }
                        }
                    }
                    adapter.onItemChecked(buttonView, isChecked, position);
                }
            });
        }
        int index = adapter.getDefaultIndex();
        // An index outside 0..count-1, such as -1, leaves every tag unchecked.
        if (index >= 0 && index < this.container.getChildCount()) {
            ((CompoundButton) this.container.getChildAt(index)).setChecked(true);
        }
    }
}
