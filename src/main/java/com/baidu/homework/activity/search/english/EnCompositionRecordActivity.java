/*
 * Shows the user's composition evaluation records as a paged list, ten per request, starting from
 * the first page when the activity is created. Loading more moves the offset forward and appends
 * the new records; a fresh load resets the offset to zero and replaces the list. The activity and
 * its adapter share one records list, so records added here and records deleted through the
 * adapter are seen by both. A tap fetches the record's detail and opens the detail screen, and a
 * long press asks for confirmation before deleting the record on the server and locally.
 */
package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Delenzuowenevallist;
import com.baidu.homework.common.net.model.v1.Enzuowenevaldetail;
import com.baidu.homework.common.net.model.v1.Enzuowenevallist;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.widget.ListStateViewManager;

import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.Delenzuowenevallist$Input;
import com.baidu.homework.common.net.model.v1.Enzuowenevaldetail$Input;
import com.baidu.homework.common.net.model.v1.Enzuowenevallist$EvallistItem;
import com.baidu.homework.common.net.model.v1.Enzuowenevallist$Input;

public class EnCompositionRecordActivity extends TitleActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, EnCompositionRecordActivity.class);
    }


    ListPullView listView;

    EnCompositionRecordAdapter adapter;

    private final int pageSize = 10;
    /**
     * Offset of the first record asked for in the latest request; zero means the list is rebuilt
     * from the response rather than extended.
     */
    int startIndex;

    List<Enzuowenevallist$EvallistItem> records = new ArrayList<Enzuowenevallist$EvallistItem>();

    /**
     * The server's hasMore flag from the last loaded page.
     */
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_composition_record);
        setRightText(R.string.en_composition_guide_title);
        initViews();
    }

    private void initViews() {
        listView = (ListPullView) findViewById(R.id.listview);
        listView.setCanPullDown(false);
        listView.getListView().setVerticalScrollBarEnabled(false);
        listView.prepareLoad(pageSize);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean append) {

                // Example: the first page uses offset 0; loading more sends 10, then 20, and each
                // page is appended to records.
                if (append) {
                    startIndex += pageSize;
                } else {
                    startIndex = 0;
                }

                requestRecords(startIndex);
            }
        });
        listView.getListView().setOnItemClickListener(this);
        listView.getListView().setOnItemLongClickListener(this);
        adapter = new EnCompositionRecordAdapter(this, records);
        listView.getListView().setAdapter(adapter);

        ListStateViewManager lsvm = new ListStateViewManager(this, listView);
        lsvm.setEmptyText(getString(R.string.en_composition_record_empty_msg));
        lsvm.setupStateViews();

        // startIndex is still 0 here, so the first response replaces the empty list.
        requestRecords(startIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the records list are ignored, so an out-of-range index does nothing.
        if (position >= 0 && position < records.size()) {
            Enzuowenevallist$EvallistItem item = records.get(position);
            if (item != null) {
                requestDetail(item.sid);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < records.size()) {
            Enzuowenevallist$EvallistItem item = records.get(position);
            if (item != null) {
                showDeleteConfirm(item);
            }
        }

        // Returning true consumes the long press, so it does not also count as a tap that opens
        // the detail.
        return true;
    }

    void showDeleteConfirm(final Enzuowenevallist$EvallistItem item) {
        // Only the right button acts; the left one has an empty handler, so choosing it leaves the
        // record in place.
        getLoadingDialog().showDialog(this, getString(R.string.en_composition_search_record_delete_confirm), getString(R.string.en_composition_search_record_delete_positive), new DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {

            }

            @Override
            public void OnRightButtonClick() {
                deleteRecord(item);
            }
        }, getString(R.string.en_composition_search_record_delete_negative));
    }

    void requestRecords(final int startIndex) {
        // The offset is captured as a parameter, so each response is matched with the offset it
        // was requested for, even if the field changes meanwhile.
        NetRequestHelper.request(this, Enzuowenevallist$Input.buildInput(startIndex, pageSize), new NetResponseListener<Enzuowenevallist>() {
            @Override
            public void onResponse(Enzuowenevallist response) {
                onRecordsLoaded(startIndex == 0, response);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // On failure the records stay as they were, and the list is refreshed with its
                // second flag set and no more pages to load.
                listView.refresh(records.isEmpty(), true, false);
            }
        });
    }

    void onRecordsLoaded(boolean replace, Enzuowenevallist response) {
        if (replace) {
            records.clear();
        }

        // Records are appended after the optional clear, so a page with replace false lands after
        // the records already shown.
        records.addAll(response.evallist);
        adapter.notifyDataSetChanged();
        // Kept so that the refresh after a delete can report the same more-pages state without
        // asking the server again.
        hasMore = response.hasMore;
        listView.refresh(records.isEmpty(), false, hasMore);
    }

    void deleteRecord(final Enzuowenevallist$EvallistItem item) {
        // The waiting dialog is closed by whichever handler runs, on success or on error.
        getLoadingDialog().showWaitingDialog(this, R.string.please_wait);
        NetRequestHelper.request(this, Delenzuowenevallist$Input.buildInput(item.sid), new NetResponseListener<Delenzuowenevallist>() {
            @Override
            public void onResponse(Delenzuowenevallist r) {
                getLoadingDialog().dismissWaitingDialog();
                if (adapter != null) {
                    // removeItem removes from the same list object as records, so the emptiness
                    // check below sees the deletion.
                    adapter.removeItem(item);
                }

                listView.refresh(records.isEmpty(), false, hasMore);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                getLoadingDialog().dismissWaitingDialog();
                DialogHelper.showToast(getString(R.string.en_comp_search_error));
            }
        });
    }

    void requestDetail(String sid) {
        getLoadingDialog().showWaitingDialog(this, R.string.please_wait);
        NetRequestHelper.request(this, Enzuowenevaldetail$Input.buildInput(sid), new NetResponseListener<Enzuowenevaldetail>() {
            @Override
            public void onResponse(Enzuowenevaldetail r) {
                getLoadingDialog().dismissWaitingDialog();
                // A null response is treated like a network failure and only shows the error
                // toast.
                if (r != null) {
                    startActivity(EnCompositionDetailActivity.createIntent(EnCompositionRecordActivity.this, r.sid, r.content, r.html));
                    StatManager.onEvent("EN_COMP_ENTRY_DETAIL");
                } else {
                    DialogHelper.showToast(getString(R.string.en_comp_search_error));
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                getLoadingDialog().dismissWaitingDialog();
                DialogHelper.showToast(getString(R.string.en_comp_search_error));
            }
        });
    }
}
