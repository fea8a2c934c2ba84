/*
 * Builds the empty, error and no-network views for a ListPullView and registers them as cached
 * views on its SwitchListViewUtil. The setters only store text, so they must run before
 * setupStateViews, which reads them once while inflating fresh views. LiveCommon.isAirClassApp
 * chooses the branch: the air-class one swaps in its own images and reads only customEmptyText,
 * the other reads emptyText and errorText.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework_livecommon.R;

public class ListStateViewManager {

    private Context context;
    private SwitchListViewUtil viewUtil;
    private String customEmptyText;
    private String emptyText;
    private String errorText;

    public ListStateViewManager(Context context, ListPullView listview) {
        this.context = context;
        this.viewUtil = listview.getSwitchListViewUtil();
        // The message asks whether ListPullView's prepareLoad was called first; failing here keeps
        // a null helper from surfacing later in setupStateViews.
        if (viewUtil == null) {
            throw new RuntimeException("检查是否先调用了ListPullView的prepareLoad方法");
        }
    }

    public void setCustomEmptyText(String emptyText) {
        this.customEmptyText = emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Used only outside the air-class branch.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setupStateViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent inflates each layout detached, so its root layout params are not applied.
        View emptyView = inflater.inflate(R.layout.live_common_layout_listview_empty, null);
        View errorView = inflater.inflate(R.layout.live_common_layout_listview_error, null);
        View noNetworkView = inflater.inflate(R.layout.live_common_layout_listview_no_network, null);
        TextView empytTextView = (TextView) emptyView.findViewById(R.id.live_common_empty_tv);

        if (LiveCommon.isAirClassApp()) {
            ((ImageView) emptyView.findViewById(R.id.live_common_empty_img)).setImageResource(R.drawable.live_common_list_empty_bg);
            // Null or empty custom text falls back to common_no_new_content_text.
            empytTextView.setText(TextUtils.isEmpty(customEmptyText) ? context.getString(R.string.common_no_new_content_text) : customEmptyText);
            ((ImageView) errorView.findViewById(R.id.live_common_error_img)).setImageResource(R.drawable.live_common_list_error_bg_airclass);
            ((TextView) errorView.findViewById(R.id.live_common_error_tv)).setText(context.getString(R.string.common_net_error_text));
        } else {
            empytTextView.setText(TextUtils.isEmpty(emptyText) ? context.getString(R.string.common_no_new_content_text) : emptyText);
            // Without custom error text the layout's own text stays.
            if (!TextUtils.isEmpty(errorText)) {
                ((TextView) errorView.findViewById(R.id.live_common_error_tv)).setText(errorText);
            }
        }
        viewUtil.setCachedView(SwitchListViewUtil.ViewType.EMPTY_VIEW, emptyView);
        viewUtil.setCachedView(SwitchListViewUtil.ViewType.ERROR_VIEW, errorView);
        viewUtil.setCachedView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, noNetworkView);
    }
}
