/*
 * Shows paged course search results in a pull-to-load list inside LiveMainSearchActivity, to which
 * it casts its host. A submitted query resets the offset and loads the first page behind a waiting
 * dialog. Reaching the end of the list loads further pages by advancing the offset by the page
 * size. Only one load-more request starts at a time, tracked by the request field that both
 * callbacks clear. Each response or error reports request time, and render time is reported once,
 * measured from onCreate.
 */
package com.baidu.homework.activity.live.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.stat.perf.PerformanceStat;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.widget.ListStateViewManager;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.WaitingDialog;

/**
 * Describe：搜索结果Fragment
 */
public class SearchResultFragment extends TitleFragment implements SearchQueryListener {
    /**
     * Both fields hold the same host activity; onAttach sets this one and initViews sets
     * mainActivity.
     */
    LiveMainSearchActivity searchActivity;
    LiveMainSearchActivity mainActivity;
    ListPullView listPullView;
    ListView listView;
    LiveSearchCourseAdapter adapter;
    /**
     * Non-null while a search is in flight; the load-more handler skips starting another.
     */
    Request request;
    private int gradeId;
    private int pageSize = 10;
    /**
     * Index of the first result requested: 0 for a fresh search, then 10, 20 and so on for each
     * further page.
     */
    private int offset = 0;
    private String from, lastFrom;
    String keyword = "";

    /**
     * Set in onCreate and zeroed after the first render report, so render time is sent only once.
     */
    private long renderStartTime;
    private long requestStartTime;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.searchActivity = (LiveMainSearchActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        disableTitle();
        initArguments();
        initViews(this.contentLayout);
    }

    /**
     * Reads the values stored by newInstance under the same keys.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gradeId = bundle.getInt("grade_id");
        }
        lastFrom = bundle.getString("last_from");
        from = bundle.getString("from");
    }

    private void disableTitle() {
        this.setTitleBarVisible(false);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_live_main_search_details_layout;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Factory storing grade, source and previous source in the arguments that initArguments reads.
     */
    public static SearchResultFragment newInstance(int gradeId, String from, String lastFrom) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("grade_id", gradeId);
        args.putString("last_from", lastFrom);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {
        mainActivity = (LiveMainSearchActivity) getActivity();
        listPullView = rootView.findViewById(R.id.live_search_result_list);
        // Only loading more by pulling up is enabled; each load reuses the current keyword.
        listPullView.setCanPullDown(false);
        listPullView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isMore) {
                if (request == null) {
                    loadData(isMore, keyword, false);
                }
            }
        });
        listPullView.prepareLoad(pageSize, false, false, false);
        listPullView.setLoadMoreTipVisible(false);

        ListStateViewManager manager = new ListStateViewManager(getContext(), listPullView);
        manager.setEmptyText(getString(R.string.live_search_list_empty_text));
        manager.setErrorText(getString(R.string.live_search_list_empty_text));
        manager.setupStateViews();

        setupAdapter();
    }

    private void setupAdapter() {
        listView = listPullView.getListView();

        adapter = new LiveSearchCourseAdapter(getActivity(), R.layout.live_main_search_course_item);
        adapter.setSearchParams(lastFrom, from, mainActivity.logPath);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(null);
        listView.setVerticalScrollBarEnabled(false);
    }

    public void reportRequestTime() {
        // Cost time is measured from the start of the latest request in loadData.
        PerformanceStat.create().setEvent("N5_requestTime").setExtra("").setTag("").setCostTime(System.currentTimeMillis() - requestStartTime)
                .setFromPage(mainActivity.fromPage).setLastFrom(mainActivity.lastFrom).setLogPath(mainActivity.logPath).setExtra("")
                .setUrl("/goods/na/course/searchlist").build().send();
    }

    public void reportRenderTime() {
        if (renderStartTime == 0) {
            return;
        }
        PerformanceStat.create().setEvent("N5_renderTime").setExtra("").setTag("")
                .setCostTime(System.currentTimeMillis() - renderStartTime).setFromPage(mainActivity.fromPage)
                .setLastFrom(mainActivity.lastFrom).setLogPath(mainActivity.logPath).setExtra("").build().send();

        renderStartTime = 0;
    }

    /**
     * With isMore the next page is requested from the advanced offset; otherwise loading restarts
     * at offset 0 behind a waiting dialog. resetScroll jumps the list back to the top once results
     * arrive.
     */
    public void loadData(final boolean isMore, String keyword, final boolean resetScroll) {
        final WaitingDialog dialog = isMore ? null : WaitingDialog.showDialog(getActivity(), "");
        this.keyword = keyword;
        if (isMore) {
            // E.g. the first page uses offset 0, and the next load-more requests from 10.
            offset += pageSize;
        } else {
            offset = 0;
        }
        GoodsSearchList.Input input = GoodsSearchList.Input.buildInput(this.keyword, 1, gradeId, offset, pageSize);
        requestStartTime = System.currentTimeMillis();
        request = NetRequestHelper.send(getActivity(), input, new NetResponseListener() {
            @Override
            public void onResponse(Object result) {
                handleSearchResult((GoodsSearchList) result);
            }

            public void handleSearchResult(GoodsSearchList result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Cleared before the view checks, so a later load-more can start even if the views
                // are gone.
                request = null;
                if (adapter == null || listPullView == null) {
                    return;
                }
                StringBuilder skuId = new StringBuilder();
                // Concatenates every result's skuId; the stat below is sent only when this string
                // is non-empty.
                for (int i = 0; i < result.list.size(); i++) {
                    if (i != 0) {
                        skuId.append("");
                    }
                    skuId.append(result.list.get(i).skuId);
                }
                if (!StringUtils.isEmpty(skuId.toString())) {

                    LiveStatHelper.send("", mainActivity.fromPage,
                            mainActivity.lastFrom, mainActivity.logPath,
                            "", new String[]{});
                }

                // Passes whether this response belongs to a first-page load.
                adapter.setSearchResult(result, !isMore);
                // Tells the list whether the adapter is empty and whether hasMore equals 1.
                listPullView.refresh(adapter.getCount() == 0, false, result.hasMore == 1);
                if (resetScroll) {
                    listView.setSelection(0);
                }
                // The trace flag defaults to false; when set, the index is shown and suggestions
                // hidden before the result view appears.
                if (SearchFlags.enableSearchTrace) {
                    searchActivity.showIndexHideSug();
                }
                searchActivity.showResult();
                reportRequestTime();
                reportRenderTime();

            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                request = null;
                // Marks the error state, judging emptiness by the adapter's current count.
                listPullView.refresh(adapter.getCount() == 0, true, false);
                ToastUtil.show(error.getErrorCode().getErrorInfo());
                reportRequestTime();
                reportRenderTime();
            }
        });
    }

    @Override
    public void onQuerySubmit(String keyword) {
        // Shows the index view before a fresh first-page load that scrolls to the top.
        offset = 0;
        searchActivity.showIndex();
        loadData(false, keyword, true);
    }
}
