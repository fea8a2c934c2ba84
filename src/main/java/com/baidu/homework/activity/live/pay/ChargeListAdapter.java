/*
 * A list adapter for charge items, built on BaseListAdapter with the study_coin_pay_item row
 * layout. bindView casts each row's item to a charge list item and passes it, with the position
 * and view holder, to bindItem.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.MyTokenCoin$ChargeListItem;
import android.content.Context;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.MyTokenCoin;

class ChargeListAdapter extends BaseListAdapter {
    protected void bindItem(int position, BaseMarker marker, MyTokenCoin$ChargeListItem item) {

    }

    @Override
    public Object getItem(int i) {
        return getChargeItem(i);
    }

    public MyTokenCoin$ChargeListItem getChargeItem(int i) {
        return null;
    }


    @Override
    public int getCount() {
        return 0;
    }

    public ChargeListAdapter(Context context) {
        super(context, R.layout.study_coin_pay_item);
    }

    @Override
    protected BaseMarker createViewHolder(View convertView, int position) {
        return null;
    }

    @Override
    protected void bindView(int position, BaseMarker marker, Object item) {
        bindItem(position, marker, (MyTokenCoin$ChargeListItem) item);
    }
}
