/*
 * Paging query over a set of section ids. Its status is 3, so TypedItem.isActive returns false for
 * it. The two setters that return this allow chained building, as in new
 * PaperQuery().setSectionIds(ids).setCount(20).
 */
package com.baidu.homework.activity.papers.model;

public class PaperQuery extends TypedItem {
    int[] sectionIds;
    int count;
    int page;
    /**
     * -1 means nothing is selected; page starts at 0.
     */
    int selectedIndex = -1;

    public PaperQuery() {
        super(3);
    }

    public PaperQuery setSectionIds(int[] intArray) {
        sectionIds = intArray;
        return this;
    }

    public PaperQuery setCount(int count) {
        this.count = count;
        return this;
    }

    public int[] getSectionIds() {
        return sectionIds;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
