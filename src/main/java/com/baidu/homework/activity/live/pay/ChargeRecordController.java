/*
 * Supplies the paging hooks of ListDataLoader for the coin charge record list. Requests are built
 * from the loader's pageOffset and pageSize, and each response is cast to ChargeTokenCoinList so
 * its recordList and hasMore flag can be handed back. The records are shown through a
 * RechargeRecordAdapter.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList$RecordListItem;
import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList$Input;
import android.app.Activity;
import android.widget.BaseAdapter;

import com.baidu.homework.common.net.model.v1.ChargeTokenCoinList;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.list.ListPullView;

import java.util.List;

class ChargeRecordController extends ListDataLoader {

    public ChargeRecordController(Activity context, ListPullView listView) {
        // Requests 20 records per page; buildInput reads this back as pageSize.
        super(context, listView, 20);
    }

    public boolean hasMore(ChargeTokenCoinList result) {
        return result.hasMore;
    }

    @Override
    public boolean hasMore(Object result) {
        // The loader passes untyped results, so every response must be a ChargeTokenCoinList or
        // the cast throws.
        return hasMore((ChargeTokenCoinList) result);
    }

    @Override
    protected InputBase buildInput() {
        return ChargeTokenCoinList$Input.buildInput(pageOffset, pageSize);
    }

    protected List<ChargeTokenCoinList$RecordListItem> extractRecords(ChargeTokenCoinList result) {
        return result.recordList;
    }

    @Override
    protected List extractItems(Object result) {
        return extractRecords((ChargeTokenCoinList) result);
    }

    @Override
    protected BaseAdapter createAdapter(Activity context, List records) {
        RechargeRecordAdapter adapter = new RechargeRecordAdapter(context);
        adapter.setRecords(records);
        return adapter;
    }

}
