/*
 * A base class for paged pull-to-refresh lists. prepare wires the refresh listener and the
 * adapter, and loadData sends one network request per page. On success, parsing runs on a
 * background AsyncTask, and the parsed items are then merged into the shared items list on the
 * main thread. Subclasses supply the request input, the parsing, the has-more test and the
 * adapter. prepare must run before any loadData call.
 */
package com.baidu.homework.activity.live.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataLoader<RESPONSE, ITEM> {
    protected BaseAdapter adapter;
    protected Request request;
    protected RESPONSE response;
    /**
     * The same list object is given to createAdapter and then changed in place, so the adapter
     * sees each new page after notifyDataSetChanged.
     */
    protected List<ITEM> items = new ArrayList<ITEM>();
    protected int pageSize;
    /**
     * Starts at 0 and grows by pageSize after each successful page, so with pageSize 20 it goes 0,
     * 20, 40. A non-more load sets it back to 0.
     */
    protected int pageOffset;
    protected ListPullView listView;
    protected Activity activity;

    public ListDataLoader(Activity activity, ListPullView listView, int pageSize) {
        this.activity = activity;
        this.listView = listView;
        this.pageSize = pageSize;
    }

    /**
     * Creates the adapter only on the first call, so calling prepare again just re-attaches the
     * same adapter and listener.
     */
    public void prepare() {
        listView.setPageSize(pageSize);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isMore) {
                loadData(isMore);
            }
        });
        if (adapter == null) {
            adapter = createAdapter(activity, items);
        }
        listView.getListView().setAdapter(adapter);
    }

    AsyncTask<Void, Void, List<ITEM>> loadTask;
    /**
     * Sends the request for the next page when isMore is true, or reloads from the first page when
     * it is false; any request still in flight is cancelled first.
     */
    public void loadData(final boolean isMore) {
        // The adapter exists only after prepare, so this check enforces the required call order.
        if (adapter == null) {
            throw new AssertionError("must call prepare() before loadData(isMore)!");
        }
        if (!isMore) {
            pageOffset = 0;
        }

        // buildInput is called after the reset of pageOffset, so a fresh load can build its input
        // from offset 0.
        final InputBase input = buildInput();
        // Cancelling the previous Volley request stops its listener from being delivered, so an
        // older page cannot land after a newer one.
        if (request != null) {
            request.cancel();
        }
        request = NetRequestHelper.request(activity, input,
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        final RESPONSE data = (RESPONSE) o;
                        response = data;
                        // A cancelled AsyncTask does not run onPostExecute, so a parse still
                        // running from an earlier response never appends its items.
                        if (loadTask != null) {
                            loadTask.cancel(false);
                        }
                        loadTask = new AsyncTask<Void, Void, List<ITEM>>() {

                            @Override
                            protected List<ITEM> doInBackground(Void... params) {
                                return extractItems(data);
                            }

                            @Override
                            protected void onPostExecute(List<ITEM> result) {
                                // A fresh load replaces the list and a more-load appends to it;
                                // this happens on the main thread, where the adapter reads the
                                // list.
                                if (!isMore) {
                                    ListDataLoader.this.items.clear();
                                }
                                ListDataLoader.this.items.addAll(result);
                                adapter.notifyDataSetChanged();
                                listView.refresh(
                                        ListDataLoader.this.items.isEmpty(), false, hasMore(data));
                                notifyResponse(data);
                                // The offset advances only after a page has been applied, so a
                                // failed request leaves it unchanged for a retry.
                                pageOffset += pageSize;
                            }

                        };
                        loadTask.execute();
                    }

                    @Override
                    public void onCacheResponse(Object o) {
                        // Cached responses get only the base listener's handling here and do not
                        // change items.
                        super.onCacheResponse(o);

                    }}, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // Keeps whatever items are already shown and refreshes the list with
                            // the second argument true, where success passes false, and no further
                            // pages.
                            listView.refresh(items.isEmpty(), true, false);
                            notifyError(error);
                        }

                    });
    }

    private LoadCallback<RESPONSE> listener;

    /**
     * Both notify methods check for a null listener, so loading works without a callback.
     */
    protected void notifyError(NetError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
    protected void notifyResponse(RESPONSE data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    /**
     * The result becomes the last argument of listView.refresh after each successful page.
     */
    public abstract boolean hasMore(RESPONSE data);

    /**
     * Runs inside doInBackground, off the main thread, so implementations must not touch views.
     */
    protected abstract List<ITEM> extractItems(RESPONSE data);

    /**
     * Called on every loadData, so it should read the current pageOffset and pageSize.
     */
    protected abstract InputBase buildInput();

    /**
     * Called at most once per loader, from prepare.
     */
    protected abstract BaseAdapter createAdapter(Activity activity, List<ITEM> items);
}
