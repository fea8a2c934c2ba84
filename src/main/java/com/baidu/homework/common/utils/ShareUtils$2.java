package com.baidu.homework.common.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.DialogHost;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.screen.ScreenUtils;

/**
 * Restyles the share dialog: no side margins, white background, title padding of 20dp top and 26dp
 * bottom, and no content padding.
 */
class ShareUtils$2 extends DialogViewCallback {
    final ShareUtils shareUtils;

    ShareUtils$2(ShareUtils utils) {
        shareUtils = utils;
    }

    @Override
    protected void customizeView(DialogHost dialogHost, View view) {
        super.customizeView(dialogHost, view);

        // Assumes the view sits in a FrameLayout. Layout params of any other type fail the cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        view.setLayoutParams(layoutParams);

        view.setBackgroundColor(shareUtils.activity.getResources().getColor(R.color.white));

        View title = view.findViewById(R.id.title);

        if (title != null) {
            title.setPadding(title.getPaddingLeft(),
                    ScreenUtils.dpToPx(20.0F),
                    title.getPaddingRight(),
                    ScreenUtils.dpToPx(26.0F));
        }

        View content = view.findViewById(R.id.content);

        if (content != null) {
            content.setPadding(0, 0, 0, 0);
        }
    }
}
