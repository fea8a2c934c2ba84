/*
 * Contract for the search screen view: it holds the current state, accepts a presenter and redraws
 * from a given state.
 */
package com.baidu.homework.activity.papers.search;

public interface SearchView {
    SearchState getState();

    void setPresenter(SearchPresenter presenter);

    void render(SearchState state);
}
