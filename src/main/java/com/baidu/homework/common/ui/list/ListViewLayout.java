/*
 * List container without pull-to-refresh. It stacks a ListView with loading, no-network, empty,
 * error and hint layers in one FrameLayout. Each show method makes one of the first five visible
 * and hides all the others, the hint layer included. The layers are filled at construction and
 * start in the loading state. Callers then report a result through showState or call a show method
 * directly. Taps on the no-network, empty or error layer show loading again and ask the registered
 * listener for a reload.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.homework.common.utils.NetworkUtils;
import com.dradenor.lib.R;

/**
 * 非下拉刷新版本
 *
 */
public class ListViewLayout extends FrameLayout {
    private ListView listView;
    private FrameLayout loadingLayout, noNetworkLayout, emptyLayout, errorLayout, hintLayout;

    public ListViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListViewLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated into this FrameLayout, so common_list_view must contain every id looked up
        // below, or findViewById returns null and the next calls throw.
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_view, this);
        listView = (ListView) findViewById(R.id.list_view);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        noNetworkLayout = (FrameLayout) findViewById(R.id.no_network_layout);
        emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);
        hintLayout = (FrameLayout) findViewById(R.id.hint_layout);
        errorLayout = (FrameLayout) findViewById(R.id.error_layout);

        // The loading and hint frames get no tap listener, so only the no-network, empty and error
        // states react to taps.
        noNetworkLayout.setOnClickListener(retryClickListener);
        emptyLayout.setOnClickListener(retryClickListener);
        errorLayout.setOnClickListener(retryClickListener);

        LayoutInflater.from(getContext()).inflate(
                R.layout.common_list_view_layout_loading, loadingLayout);
        LayoutInflater.from(getContext()).inflate(
                R.layout.common_list_view_layout_empty, emptyLayout);
        LayoutInflater.from(getContext()).inflate(
                R.layout.common_list_view_layout_no_network, noNetworkLayout);
        LayoutInflater.from(getContext()).inflate(
                R.layout.common_list_view_layout_error, errorLayout);
        LayoutInflater.from(getContext()).inflate(
                R.layout.common_list_view_layout_hint, hintLayout);
        // Starts in loading, so the list stays hidden until showState or showContent is called.
        showLoading();
    }

    public void showContent() {
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
    }

    public void showEmpty() {
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
    }

    public void showNoNetwork() {
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
    }

    public void showError() {
        listView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
    }

    /**
     * empty is read only when failed is false. When failed is true, the current connection
     * state decides the view.
     */
    public void showState(boolean empty, boolean failed) {
        if(failed) {
            // Connectivity is read when the result is reported, so a request that failed while
            // online shows the no-network view if the connection has dropped since.
            if (NetworkUtils.isNetworkConnected()) {
                showError();
            } else {
                showNoNetwork();
            }
        } else {
            if(empty) {
                showEmpty();
            } else {
                showContent();
            }
        }
    }

    public ListView getListView() {
        return listView;
    }

    private OnClickListener retryClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing, not even show loading, so the state view
            // stays as it is.
            if(loadMoreListener != null) {
                showLoading();
                // Asks for the first page with false, as the retry in ListPullView does.
                loadMoreListener.onRefresh(false);
            }
        }
    };

    /**
     * Set through setLoadMoreListener; retry taps use it only to reload.
     */
    OnRefreshListener loadMoreListener;

    public void setLoadMoreListener(OnRefreshListener l) {
        this.loadMoreListener = l;
    }
}
