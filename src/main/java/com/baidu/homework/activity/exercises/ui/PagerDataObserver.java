/*
 * Sends both adapter change and invalidation notifications to CustomViewPager.dataSetChanged, so
 * the pager handles either through one method.
 */
package com.baidu.homework.activity.exercises.ui;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

    final CustomViewPager pager;

    PagerDataObserver(CustomViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }

}
