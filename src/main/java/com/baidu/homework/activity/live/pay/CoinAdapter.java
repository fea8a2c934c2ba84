/*
 * Shows charge options as coin rows, where the selected option gets a highlighted background and
 * recommended ones show a check icon. Rows are recycled through a CoinViewHolder kept in the view
 * tag. A click makes the tapped option the only selected one, redraws the list and passes its
 * charge item to the CoinSelectListener.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.MyTokenCoin$ChargeListItem;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.MyTokenCoin;

import java.util.List;

class CoinAdapter extends BaseAdapter {
    /**
     * Shared with the caller; the click handler changes the selected flags of these options in
     * place.
     */
    List<ChargeOption> items;
    boolean needLogin;
    CoinSelectListener listener;
    private Context context;

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public CoinAdapter(Context context, boolean needLogin, CoinSelectListener listener) {
        super();
        this.needLogin = needLogin;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws; null shows an empty list because getCount then returns
     * 0.
     */
    public void setItems(List<ChargeOption> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ChargeOption getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they don't follow an option when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CoinViewHolder holder = null;
        // With no view to recycle, a row is inflated and its holder stored as the tag; recycled
        // rows reuse that holder, so every view state below is set for each position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coin, null);
            holder = new CoinViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CoinViewHolder) convertView.getTag();
        }
        final ChargeOption option = getItemAt(position);
        final MyTokenCoin$ChargeListItem item = option.item;
        if (option.selected) {
            holder.container.setBackgroundResource(R.drawable.coin_bg_select);
        } else {
            holder.container.setBackgroundResource(R.drawable.coin_bg_normal);
        }
        if (option.recommended) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        holder.coinText.setText(item.coin + "");
        String priceText = StudyCoinPayInfoActivity.formatPrice(item.bargain) + "";
        holder.priceText.setText(priceText);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click is ignored entirely, including the selection change.
                if (listener != null) {
                    // single selection: clear all, then mark the clicked option
                    for (int i = 0; i < items.size(); i++) {
                        ChargeOption op = items.get(i);
                        op.selected = false;
                    }
                    option.selected = true;
                    // Redraws so the previously selected row loses its highlight.
                    notifyDataSetChanged();
                    listener.onCoinSelected(item);
                }
            }
        });
        return convertView;
    }
}
