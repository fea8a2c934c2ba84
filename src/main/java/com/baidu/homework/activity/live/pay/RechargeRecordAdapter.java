/*
 * Binds charge records to item_recharge_record rows through the BaseListAdapter hooks.
 * createViewHolder finds the date, time and fee views once per row, and bindView casts each item
 * and fills them. The record list is supplied whole through setRecords, which also redraws the
 * list.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList$RecordListItem;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class RechargeRecordAdapter extends BaseListAdapter {
	private List<ChargeTokenCoinList$RecordListItem> records;

	@Override
	protected void bindView(int position, BaseMarker holder, Object item) {
		bindRecordItem(position, holder, (ChargeTokenCoinList$RecordListItem)item);
	}

	@Override
	public Object getItem(int position) {
		return getRecordAt(position);
	}

	public RechargeRecordAdapter(Context context) {
		super(context, R.layout.item_recharge_record);
	}

	public void setRecords(List<ChargeTokenCoinList$RecordListItem> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	protected void bindRecordItem(int position,
								  BaseMarker holder, ChargeTokenCoinList$RecordListItem item) {
		RecordViewHolder viewHolder = (RecordViewHolder) holder;
		// chargeTime is read as milliseconds since the epoch; no time zone is set on the
		// formatters, so the device's default zone and locale apply.
		Date date=new Date(item.chargeTime);
		// Formatters are created on each bind rather than shared between rows.
		SimpleDateFormat sf=new SimpleDateFormat("yyyy/MM/dd");
		String dateStr=sf.format(date);
		SimpleDateFormat stf=new SimpleDateFormat("");
		String timeStr=stf.format(date);
		// fee is divided by 100.0f in float arithmetic, so 1250 becomes 12.5 before formatting.
		String feeStr=""+String.format("", item.fee / 100.0f);
		viewHolder.dateText.setText(dateStr);
		viewHolder.timeText.setText(timeStr);
		viewHolder.feeText.setText(feeStr);
	}

	@Override
	protected BaseMarker createViewHolder(View view, int position) {
		RecordViewHolder holder = new RecordViewHolder();
		holder.dateText = (TextView) view.findViewById(R.id.date_text_new);
		holder.timeText = (TextView) view.findViewById(R.id.time_text);
		holder.feeText = (TextView) view.findViewById(R.id.fee_text);
		return holder;
	}

	@Override
	public int getCount() {
		// Zero until setRecords supplies a non-null list.
		return records == null ? 0 : records.size();
	}

	public ChargeTokenCoinList$RecordListItem getRecordAt(int position) {
		return records.get(position);
	}
}
