/*
 * Shows dictionary suggestions for the search box of its host LiveMainSearchActivity. The activity
 * calls onKeywordChanged on each keystroke, which empties the list, and calls onKeywordConfirmed
 * after a pause, which requests suggestions for that keyword. A response fills the list only if
 * the search box still holds the same text. A tapped suggestion is put into the box, saved to
 * history and searched through the activity.
 */
package com.baidu.homework.activity.live.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.baidu.homework.common.net.model.v1.DictionarySug$Input;
import com.baidu.homework.common.net.model.v1.DictionarySug$ListItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.Iterator;

public class LiveSearchSugFragment extends BaseFragment implements SearchKeywordListener {
    /**
     * Set in onAttach by a cast, so any other host activity throws ClassCastException.
     */
    LiveMainSearchActivity searchActivity;
    SuggestionAdapter adapter;
    private ListView listView;
    /**
     * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
     * shows each change.
     */
    private ArrayList<DictionarySug$ListItem> items = new ArrayList();
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView adapterview, View view, int i, long l) {
            // The setText below runs with shouldSearch false, so the list is not cleared and no
            // new suggestion request starts.
            String searchword = ((DictionarySug$ListItem) adapter.getItem(i)).word;
            searchActivity.hideKeyboard();
            searchActivity.setShouldSearch(false);
            searchActivity.getSearchEdit().setText(searchword);
            searchActivity.getSearchEdit().setSelection(searchword.length());
            SearchHistory.saveSearchHistory(searchword);
            searchActivity.triggerSearch(searchword);
            StatManager.trackEvent("LIVE_CLICK_SEARCH_FROM_SUG");
        }
    };

    public LiveSearchSugFragment() {
    }

    public static LiveSearchSugFragment newInstance() {
        return new LiveSearchSugFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        searchActivity = (LiveMainSearchActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View contentView = layoutinflater.inflate(R.layout.word_search_sug_fragment_layout, viewgroup, false);
        listView = (ListView) contentView.findViewById(R.id.sugg_lv);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, after onCreateView has found the list view.
        adapter = new SuggestionAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private void requestSuggestions(final String searchKey) {
        // An empty keyword sends no request; the activity passes "" when the box is cleared.
        if (!searchKey.isEmpty()) {
            long requestStartTime = TimeUtils.currentTimeMillis();
            final DictionarySug$Input input = DictionarySug$Input.buildInput(searchKey);
            NetRequestHelper.request(
                    getActivity(),
                    input,
                    new NetResponseListener() {

                        @Override
                        public void onResponse(Object object) {
                            showSuggestions((DictionarySug) object);
                        }

                        public void showSuggestions(DictionarySug Suggestions) {
                            // Drops stale responses; for example, a reply for "ab" that arrives
                            // after the user typed "abc" is ignored. A null or empty list leaves
                            // the current items as they are.
                            if (searchActivity != null
                                    && searchActivity.isCurrentQuery(searchKey))
                                if (Suggestions != null && Suggestions.list != null
                                        && Suggestions.list.size() != 0) {
                                    // Appends rather than replaces, and relies on onKeywordChanged
                                    // having cleared the list since the last request.
                                    copyItems((ArrayList) Suggestions.list);
                                    adapter.notifyDataSetChanged();
                                }
                        }
                    }, new NetErrorListener() {

                        @Override
                        public void onErrorResponse(NetError error) {
                            // Failures are only logged, with the request start time; the list is
                            // left unchanged.
                            LiveStatLogger.logNetError(input.toString(), error,
                                    requestStartTime);
                        }
                    }
                    );
        }
    }

    /**
     * Copies only summary and word into new items, one per element of the source list, appended to
     * the end.
     */
    void copyItems(ArrayList<DictionarySug$ListItem> otherList) {
        DictionarySug$ListItem item;
        for (Iterator i = otherList.iterator(); i.hasNext(); ) {
            DictionarySug$ListItem otherItem = (DictionarySug$ListItem) i.next();
            item = new DictionarySug$ListItem();
            item.summary = otherItem.summary;
            item.word = otherItem.word;
            items.add(item);
        }

    }

    @Override
    public void onKeywordConfirmed(String query) {
        requestSuggestions(query);
    }

    @Override
    public void onKeywordChanged(String query) {
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
