/*
 * Adapts a list of coin charge items to item_coin rows through the BaseListAdapter hooks:
 * createViewHolder finds the coin and price views once per row, and bindView casts each item and
 * fills them in. Tapping the price starts PlatformPayActivity for the item's service and item ids.
 * It does so directly, or, when needLogin is set, only after the user confirms a dialog shown by
 * StudyCoinPayInfoActivity.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.MyTokenCoin$ChargeListItem;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.MyTokenCoin;

import java.util.List;

class ChargeCoinAdapter extends BaseListAdapter {
    private List<MyTokenCoin$ChargeListItem> items;
    /**
     * Fixed at construction; decides whether a price tap shows the confirmation dialog before
     * payment starts.
     */
    boolean needLogin;

    @Override
    protected void bindView(int position, BaseMarker holder, Object item) {
        bindCoinItem(position, holder, (MyTokenCoin$ChargeListItem) item);
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getCoinItemAt; callers stay below getCount(), which is 0 while items is
        // null.
        return getCoinItemAt(position);
    }

    public ChargeCoinAdapter(Context context, boolean needLogin) {
        super(context, R.layout.item_coin);
        this.needLogin = needLogin;
    }

    protected void bindCoinItem(int position, BaseMarker markerHolder, final MyTokenCoin$ChargeListItem item) {
        ChargeViewHolder holder = (ChargeViewHolder) markerHolder;
        holder.coinText.setText("" + item.coin);
        // bargain is divided by 100.0f in float arithmetic, so 1999 becomes 19.99 before it
        // reaches String.format.
        String priceText = "" + String.format("", item.bargain / 100.0f);
        holder.priceText.setText(priceText);
        holder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needLogin) {
                    // context must be an Activity or these casts throw ClassCastException; the pay
                    // screen's result returns to that Activity's onActivityResult with request
                    // code 1.
                    StudyCoinPayInfoActivity.showPayDialog((Activity) context, R.drawable.dialog_login_charge, context.getString(R.string.activity_study_coin_charge_notice_login_success),
                            context.getString(R.string.activity_study_coin_charge_notice_login_success_notice), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((Activity) context).startActivityForResult(PlatformPayActivity.createIntent(context, item.serviceId, item.itemId), 1);
                                }
                            });
                } else {
                    ((Activity) context).startActivityForResult(PlatformPayActivity.createIntent(context, item.serviceId, item.itemId), 1);
                }
            }
        });
    }

    @Override
    protected BaseMarker createViewHolder(View view, int position) {
        ChargeViewHolder holder = new ChargeViewHolder();
        holder.coinText = (TextView) view.findViewById(R.id.coinText);
        holder.priceText = (TextView) view.findViewById(R.id.priceText);
        return holder;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public MyTokenCoin$ChargeListItem getCoinItemAt(int position) {
        return items.get(position);
    }
}
