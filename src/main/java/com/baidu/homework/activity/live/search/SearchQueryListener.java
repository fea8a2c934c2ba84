package com.baidu.homework.activity.live.search;

/**
 * Describe：搜索查询监听
 */
public interface SearchQueryListener {

    /**
     * @param keyword 关键词
     */
    void onQuerySubmit(final String keyword);
}
