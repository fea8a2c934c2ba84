/*
 * Callback raised when a search entry is chosen, with its type, word and key.
 */
package com.baidu.homework.activity.live.search;

public interface OnSearchSelectedListener {
    
    void onSearchSelected(int type, String word, String key);
}
