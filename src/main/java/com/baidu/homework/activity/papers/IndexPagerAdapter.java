/*
 * Pages through the sub-questions of one material page, mapping each page index through the
 * positions array to a question data position. Page views come from the owning
 * PaperDetailAdapter's createSubQuestionView. Removing a page first tears down the web view for
 * that data position.
 */
package com.baidu.homework.activity.papers;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class IndexPagerAdapter extends PagerAdapter {

    final PaperDetailAdapter owner;
    /**
     * Data positions in sub-question order; getCount returns its length, so a null array fails on
     * the first count.
     */
    private int[] positions;

    public IndexPagerAdapter(PaperDetailAdapter owner, int[] positions) {
        this.owner = owner;
        this.positions = positions;
    }

    public int[] getPositions() {
        return positions;
    }

    @Override public int getCount() {
        return positions.length;
    }

    @Override public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Passing this adapter makes createSubQuestionView translate position through positions
        // instead of treating it as an outer page index.
        View view = owner.createSubQuestionView(position, this);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // destroyWebView is keyed by data position, so the page index is mapped first: positions
        // {7, 9} with position 1 destroys the web view for 9.
        int dataPos = positions[position];
        owner.destroyWebView(dataPos);
        owner.log.debug("inner remove load listener position = " + position);
        container.removeView((View) object);
    }
}
