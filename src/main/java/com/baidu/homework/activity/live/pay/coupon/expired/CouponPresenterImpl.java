/*
 * Connects CouponListLoader to a CouponListView. A load request goes to the loader with a callback
 * that pushes the result to the view, and release cancels the loader's pending work.
 */
package com.baidu.homework.activity.live.pay.coupon.expired;

import com.baidu.homework.activity.live.callback.ValueCallback;
import com.baidu.homework.activity.live.pay.coupon.expired.data.CouponListLoader;
import com.baidu.homework.common.net.model.v1.CouponList;

public class CouponPresenterImpl implements CouponPresenter {
    CouponListView view;
    private CouponListLoader repository;

    public CouponPresenterImpl(CouponListLoader repository, CouponListView view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadCoupons(int status, boolean isRefresh) {
        // showCoupons runs before updateListState so the adapter already holds the new rows when
        // the empty check counts them.
        repository.loadCoupons(new ValueCallback<CouponList>() {
            @Override
            public void onResult(CouponList result) {
                view.showCoupons(result);
                view.updateListState(result);
            }

            @Override
            public void onFlagChanged(boolean isloading) {
                view.showLoadError();
            }
        }, status, isRefresh);
    }

    @Override
    public void release() {
        repository.cancel();
    }
}
