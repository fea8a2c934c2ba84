/*
 * Lets a TitleActivity place one replaceable view at the right end of its title bar.
 */
package com.baidu.homework.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.homework.R;

/**
 * A TitleActivity whose title bar takes a custom view at its right end.
 */
public class BaseTitleActivity extends TitleActivity {

    private View rightView;

    public void setRightView(View view) {
        // Requires the content to hold a RelativeLayout with id title_bar_layout; the
        // ALIGN_PARENT_RIGHT rule depends on that parent type.
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar_layout);
        if (rightView != null) {
            // Removing the previous view keeps at most one right view in the bar.
            titleBar.removeView(rightView);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(view, lp);
        rightView = view;
    }

    public View getRightView() {
        return rightView;
    }
}
