/*
 * Callback contract reporting a search keyword as it changes and once confirmed.
 */
package com.baidu.homework.activity.live.search;

public interface SearchKeywordListener {

    void onKeywordChanged(final String keyword);

    void onKeywordConfirmed(final String keyword);
}
