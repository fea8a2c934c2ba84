/*
 * Keeps recent search words as one preference string joined by SearchConstants.defaultSearchTag,
 * most recent first. Each save loads the list, edits it and writes the whole string back, so
 * callers keep no other state.
 */
package com.baidu.homework.activity.live.search;

import android.text.TextUtils;

import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.livecommon.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchHistory {
    public static void saveSearchHistory(String searchWord){
        if (!TextUtils.isEmpty(searchWord)) {
            ArrayList<String> history = loadSearchHistory();

            if (!history.contains(searchWord)) {
                // A new word going into a full list first drops the entry at index pageSize - 1,
                // then takes the front place.
                if (history.size() >= SearchConstants.pageSize) {
                    history.remove(SearchConstants.pageSize-1);
                    history.add(0,searchWord);
                }else {
                    history.add(0,searchWord);
                }
            }else {
                // A repeated word moves to the front, so [a, b, c] with b saved becomes [b, a, c].
                history.remove(searchWord);
                history.add(0,searchWord);
            }
            PreferenceUtil.putString(LiveBaseWorkPreference.KEY_LIVE_SEARCH_HISTORY,joinHistory(history));
        }
    }


    public static String joinHistory(ArrayList<String> history){
        StringBuilder historyString = new StringBuilder();
        for(String j : history){
            historyString.append(j);
            if(history.indexOf(j) != history.size()-1) {
                historyString.append(SearchConstants.defaultSearchTag);
            }
        }

        return historyString.toString();
    }


    public static ArrayList<String> loadSearchHistory(){
        String historyString = PreferenceUtil.getString(LiveBaseWorkPreference.KEY_LIVE_SEARCH_HISTORY);
        ArrayList<String> history = new ArrayList<String>();
        if(!TextUtils.isEmpty(historyString)) {
            // split treats the tag as a regular expression; an empty stored string gives an empty
            // list.
            String[] split = historyString.split(SearchConstants.defaultSearchTag);
            history = new ArrayList<String>(Arrays.asList(split));
        }

        return history;
    }

    /**
     * Writes an empty string, which loadSearchHistory reads as no history.
     */
    public static void clearSearchHistory(){
        PreferenceUtil.putString(LiveBaseWorkPreference.KEY_LIVE_SEARCH_HISTORY,"");
    }

}
