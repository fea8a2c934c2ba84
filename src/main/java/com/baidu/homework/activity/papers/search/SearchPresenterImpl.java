/*
 * Drives the paper search screen. Each action copies the view's current SearchState, changes the
 * copy and hands it back through render. Typing schedules a hint request 200 ms later on the main
 * looper. Submitting or paging sends a paper list request that either replaces or appends results
 * and advances the offset. One request field is shared, so starting any request cancels the one
 * still running, whether it is a hint or a search. Search history is a JSON list of strings kept
 * in PreferenceStore and updated on each submit.
 */
package com.baidu.homework.activity.papers.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PapersPreference;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$Input;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;

public class SearchPresenterImpl implements SearchPresenter {
    /**
     * The single request in flight, hint or search; null when none is running.
     */
    Request request;
    CommonLogger logger = CommonLogger.getLogger(getClass().getName());
    private Gson gson = new Gson();
    private final SearchView view;
    Activity activity;
    /**
     * Bound to the main looper, so hintRunnable runs on the UI thread, where the view calls are
     * made.
     */
    private Handler handler;

    public SearchPresenterImpl(Activity activity, SearchView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Setting the field to null after cancel makes repeated calls do nothing.
     */
    void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Fetches up to 10 matching papers from offset 0 for the current search text and puts them in
     * hintList. The response reads the view's state again instead of using the captured one, so
     * fields changed while the request ran are kept. A failed hint is only logged and the screen
     * state is left as it was.
     */
    private Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            cancelRequest();
            final SearchState state = view.getState();
            // A null province is sent as an empty string.
            request = NetRequestHelper.request(activity,
                    EvaluationPaperList$Input.buildInput(
                            state.typeId,
                            state.courseId,
                            state.gradeId,
                            state.semesterId,
                            state.searchText,
                            0, 10,
                            state.province == null ? "" : state.province, 0, 0
                    ),
                    new NetResponseListener() {
                        @Override
                        public void onResponse(Object data) {
                            EvaluationPaperList hints = (EvaluationPaperList) data;
                            SearchState state = view.getState().copy();
                            state.hintList = hints.list;
                            logger.debug("showHint");
                            view.render(state);
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            logger.debug("failRequestingHint");
                            error.printStackTrace();
                        }
                    });
        }
    };

    @Override
    public void onTextChanged(String text) {
        SearchState state = view.getState().copy();
        state.hasResults = false;  // 有任何新的文本，就得不到任何结果
        state.hintList = null; // clear existing hint
        state.searchResultList = null;     // remove existing search result
        state.searchText = text;
        handler.removeCallbacks(hintRunnable);
        if (!TextUtils.isEmpty(text.trim())) {
            handler.postDelayed(hintRunnable, 200);
        }
        logger.debug("textChange");
        view.render(state);
    }

    @Override
    public void clearSearchText() {
        SearchState state = view.getState().copy();
        state.searchText = "";
        state.softInputState = 1;
        logger.debug("clearSearchText");
        view.render(state);
    }

    @Override
    public void submitSearch(String searchText) {
        searchText = searchText.trim();
        if (TextUtils.isEmpty(searchText)) {
            DialogHelper.showToast("");
        } else {
            SearchState state = view.getState().copy();
            // 这时要清空当前结果，再来搜索
            state.offset = 0;
            state.pageSize = 10;
            state.hasMore = false;
            state.hintList = null; // clear existing hint
            state.searchResultList = null;  //  搜索结果也清空
            state.isLoading = true;
            state.isLoadError = false;
            state.softInputState = 2;
            state.searchText = searchText;

            // History is updated and saved before the request, so a search is recorded even if the
            // network call then fails.
            addSearchRecord(state, state.searchText);
            saveSearchRecord(state.searchRecord);

            logger.debug("onSearch");
            view.render(state);

            requestPaperList(state);
        }
    }

    @Override
    public void loadMore(boolean loadMore) {
        SearchState state = view.getState();
        if (loadMore) {
            if (state.hasMore) {
                state = state.copy();
            } else {
                // 无需作任何处理
                return;
            }
        } else {
            state = state.copy();
            // start fresh load
            state.offset = 0;
            state.searchResultList = null;
        }
        state.isLoading = true;
        state.isLoadError = false;
        logger.debug("onLoadMore");
        view.render(state);

        requestPaperList(state);
    }

    private void requestPaperList(SearchState state) {
        // Removing the pending hint here means no new hint request starts while results load.
        cancelRequest();
        handler.removeCallbacks(hintRunnable);
        request = NetRequestHelper.request(activity,
                EvaluationPaperList$Input.buildInput(
                        state.typeId,
                        state.courseId,
                        state.gradeId,
                        state.semesterId,
                        state.searchText,
                        state.offset, state.pageSize,
                        state.province == null ? "" : state.province, 0, 0
                ),
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        EvaluationPaperList hints = (EvaluationPaperList) data;
                        SearchState state = view.getState().copy();
                        // A null or empty current list is treated as a fresh search, and the
                        // response replaces it. Otherwise the new page is appended into a new
                        // list. For example, 10 results shown plus a page of 10 gives 20 in a new
                        // list, and the old list object is left unchanged.
                        if (state.searchResultList == null || state.searchResultList.isEmpty()) {
                            // 是新搜索，或者是服务器没有数据
                            state.searchResultList = hints.list;
                        } else {
                            // 这是一次加载更多
                            List<EvaluationPaperList$ListItem> items = new ArrayList<EvaluationPaperList$ListItem>();
                            items.addAll(state.searchResultList);
                            items.addAll(hints.list);
                            state.searchResultList = items;
                        }
                        state.hasMore = hints.hasMore;
                        // offset advances by pageSize, not by the number of items returned: it
                        // goes from 0 to 10 after the first page, then to 20.
                        state.offset += state.pageSize; // next loading add the number
                        state.isLoading = false;
                        state.isLoadError = false;
                        state.hasResults = true;
                        logger.debug("doSearchResult");
                        view.render(state);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        error.printStackTrace();
                        // An error keeps the existing results and the offset, so loadMore retries
                        // from the same position.
                        SearchState state = view.getState().copy();
                        state.isLoading = false;
                        state.isLoadError = true;
                        logger.debug("doSearchError");
                        view.render(state);
                    }
                });
    }

    @Override
    public void openPaper(EvaluationPaperList$ListItem papers) {
        // Without a login the user is sent to the login flow, and this method does not open the
        // paper.
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().startPassport(activity);
        } else {
            activity.startActivity(PaperDetailActivity.createIntent(activity, papers.examId));
        }
    }

    @Override
    public void loadSearchRecords() {
        SearchState state = view.getState().copy();
        // readSearchRecords returns null when nothing is stored; addSearchRecord replaces null
        // with a new list later.
        state.searchRecord = readSearchRecords();
        view.render(state);
    }

    @Override
    public void clearSearchRecords() {
        SearchState state = view.getState().copy();
        // An empty list is saved, so the stored JSON becomes an empty array rather than being
        // removed.
        state.searchRecord = new ArrayList<String>();
        saveSearchRecord(state.searchRecord);
        view.render(state);
    }

    /**
     * 增加一条记录
     *
     * @param state
     * @param text
     */
    private void addSearchRecord(SearchState state, String text) {
        if (state.searchRecord == null) {
            state.searchRecord = new ArrayList<String>();
        }
        if (!state.searchRecord.contains(text)) {
            if (state.searchRecord.size() > 15) {
                state.searchRecord.remove(state.searchRecord.size()-1);
            }
            state.searchRecord.add(0, text);
        }
    }

    private void saveSearchRecord(List<String> listRecord) {
        String json = gson.toJson(listRecord);
        PreferenceStore.putString(PapersPreference.PAPER_SEARCH_RECORD, json);
    }

    private List<String> readSearchRecords() {
        String json = PreferenceStore.getString(PapersPreference.PAPER_SEARCH_RECORD);
        // A missing or empty preference gives null rather than an empty list.
        return !TextUtils.isEmpty(json) ? (List<String>) gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType()) : null;
    }
}
