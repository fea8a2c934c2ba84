/*
 * Mutable snapshot of the search screen. It holds the input text, hints, results, loading and
 * error flags, the five fixed filters, paging, keyboard mode and history. copy makes a shallow
 * copy, so the lists are shared between copies; replace a list rather than editing it if an older
 * snapshot must stay unchanged. SearchPresenterImpl takes a copy, changes it and renders it.
 */
package com.baidu.homework.activity.papers.search;

import com.baidu.homework.common.net.model.v1.EvaluationPaperList;

import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;

public class SearchState {
    /**
     * Set when the last paper list request failed; cleared when a new request starts or one
     * succeeds.
     */
    public boolean isLoadError;

    public boolean hasResults;  // 是否处理过一次有效的搜索结果， 这次跟searchText有关

    // 输入框
    public String searchText;  // dynamically typed text

    // 提示
    public List<EvaluationPaperList$ListItem> hintList;

    // 搜索结果
    public List<EvaluationPaperList$ListItem> searchResultList;

    // 服务器状态
    public boolean isLoading;

    // 输入项， 这部分信息的含义为搜索时，搜索这部分的试卷
    public int typeId;
    public int courseId;
    public int gradeId;
    public int semesterId;
    public String province;

    // 下一次加载更多的数量
    public int offset;
    /**
     * Page size for paper list requests; submitSearch sets it to 10, and offset is the start of
     * the next page.
     */
    public int pageSize;
    public boolean hasMore;
    /**
     * Set to 1 when the text is cleared and to 2 when a search is submitted; 0 until then.
     */
    public int softInputState;
    // 历史搜索记录集合
    public List<String> searchRecord;

    public SearchState() {
    }

    /**
     * Copies each field in turn, so a new field must be added here too or copies will reset it to
     * its default.
     */
    public SearchState(SearchState other) {
        isLoadError = other.isLoadError;
        hasResults = other.hasResults;
        searchText = other.searchText;
        hintList = other.hintList;
        searchResultList = other.searchResultList;
        isLoading = other.isLoading;
        typeId = other.typeId;
        courseId = other.courseId;
        gradeId = other.gradeId;
        semesterId = other.semesterId;
        province = other.province;
        offset = other.offset;
        pageSize = other.pageSize;
        hasMore = other.hasMore;
        softInputState = other.softInputState;
        searchRecord = other.searchRecord;
    }

    public SearchState copy() {
        return new SearchState(this);
    }

    @Override
    public String toString() {
        return "State{" +
                "searchText='" + searchText + '\'' +
                ", hintList=" + hintList +
                ", searchResultList=" + searchResultList +
                ", isLoading=" + isLoading +
                ", isLoadError=" + isLoadError +
                ", typeId=" + typeId +
                ", courseId=" + courseId +
                ", gradeId=" + gradeId +
                ", semesterId=" + semesterId +
                ", province='" + province + ""+
                offset + ""+
                pageSize +
                ", hasMore=" + hasMore +
                ", softInputState=" + softInputState +
                ", searchRecord=" + searchRecord +
                '}';
    }
}
