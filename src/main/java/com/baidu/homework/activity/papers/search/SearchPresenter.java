/*
 * Actions the search screen forwards to its presenter: typing, clearing, submitting, paging,
 * opening a result, and loading or clearing the saved search history.
 */
package com.baidu.homework.activity.papers.search;

import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;

public interface SearchPresenter {
    void clearSearchText();

    void openPaper(EvaluationPaperList$ListItem papers);

    void onTextChanged(String text);

    void loadMore(boolean loadMore);

    void loadSearchRecords();

    void submitSearch(String searchText);

    void clearSearchRecords();
}
