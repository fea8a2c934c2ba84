/*
 * Shows the recharge history: onCreate inflates the layout, gives the pull list to a
 * ChargeRecordController, then calls its prepare followed by loadData(false) to fetch the first
 * records.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.list.ListPullView;

public class StudyCoinRechargeHistoryActivity extends TitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, StudyCoinRechargeHistoryActivity.class);
    }

    private ListPullView listView;
    private ChargeRecordController recordController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_coin_recharge_histroy_activity);
        setRightText("");
        listView = (ListPullView) findViewById(R.id.listview);
        recordController = new ChargeRecordController(this, listView);
        // prepare is called before the first loadData(false), which fetches the initial records.
        recordController.prepare();
        recordController.loadData(false);
    }
}
