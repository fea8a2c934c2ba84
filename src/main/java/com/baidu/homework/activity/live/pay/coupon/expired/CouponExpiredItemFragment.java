/*
 * Lists coupons of one status with pull-to-refresh paging, acting as the view side of a presenter.
 * The status arrives in the arguments; onViewCreated sets up the list, adapter, empty and error
 * texts and presenter, then starts the first load. The presenter calls back into showCoupons,
 * updateListState and showLoadError, and onDestroy releases it.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.pay.coupon.adapter.SelectableCouponAdapter;
import com.baidu.homework.activity.live.pay.coupon.expired.data.CouponListLoader;
import com.baidu.homework.common.net.model.v1.CouponList;
import com.baidu.homework.common.ui.list.HomeworkListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.livecommon.widget.ListStateViewManager;

public class CouponExpiredItemFragment extends Fragment implements CouponListView {
    /**
     * Defaults to 2 when there are no arguments; 2 picks the no-ticket texts and any other value
     * the overdue-ticket texts.
     */
    int state = 2;
    private HomeworkListPullView listView;
    private SelectableCouponAdapter adapter;
    /**
     * Holds the flag from the latest list update and feeds setExpanded, so true appends the next
     * result and false replaces the list; the first load leaves it false.
     */
    boolean refreshing;
    CouponPresenter presenter;

    public static CouponExpiredItemFragment newInstance(int status) {
        CouponExpiredItemFragment fragment = new CouponExpiredItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coupon_expired_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getInt("state");
        }
        listView = (HomeworkListPullView) view.findViewById(R.id.list);
        adapter = new SelectableCouponAdapter(getContext());
        listView.getListView().setAdapter(adapter);
        // Each page holds 10 items, the paging size the pull view uses.
        listView.setPageSize(10);
        listView.setOnUpdateListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                refreshing = isRefresh;
                presenter.loadCoupons(state, refreshing);
            }
        });
        ListStateViewManager manager = new ListStateViewManager(getContext(), listView);
        if (state == 2) {
            manager.setEmptyText(getString(R.string.list_empty_no_ticket));
            manager.setErrorText(getString(R.string.list_empty_no_ticket));
        } else {
            manager.setEmptyText(getString(R.string.list_empty_no_overdule_ticket));
            manager.setErrorText(getString(R.string.list_empty_no_overdule_ticket));
        }
        manager.setupStateViews();
        // Created here only if setPresenter has not supplied one before the view is built.
        if (presenter == null) {
            presenter = new CouponPresenterImpl(CouponListLoader.getInstance(getContext()), this);
        }
        presenter.loadCoupons(state, false);
    }

    @Override
    public void showCoupons(CouponList result) {
        // A null result or an empty data list leaves the adapter as it was.
        if (result != null) {
            if (result.data != null && result.data.size() > 0) {
                adapter.setExpanded(refreshing);
                adapter.setCoupons(result.data);
            }
        }
    }

    @Override
    public void updateListState(CouponList couponList) {
        if (listView != null) {
            // The list counts as empty when the adapter has no rows, and couponList.hasMore tells
            // the pull view whether more pages exist.
            listView.refresh(adapter.getCount() == 0, false, couponList.hasMore);
        }
    }

    @Override
    public void showLoadError() {
        if (listView != null && adapter != null) {
            // Shows the error state only if no rows are loaded yet; in every case it reports that
            // there are no more pages.
            listView.refresh(adapter.getCount() == 0, true, false);
        }
    }

    public void setPresenter(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    public CouponPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing cancels any load still in progress in the loader.
        presenter.release();
    }
}
