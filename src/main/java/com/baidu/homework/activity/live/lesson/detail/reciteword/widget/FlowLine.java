/*
 * Holds one row of child views for a flow layout and tracks the space they take. Each insertView
 * call places the new view after the current mainEnd, moving mainStart and mainEnd along the main
 * axis by spacing plus length, and raising crossEnd and maxCrossSize to the largest item seen.
 * canFit is checked against crossLimit before a view is added. The two setters then shift the line
 * while keeping its size, and the extra counters only accumulate.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FlowLine {
    private final FlowerLayout$LayoutConfiguration layoutConfiguration;
    private final List<View> views = new ArrayList();
    private int mainStart;
    private int mainEnd;
    private int crossEnd;
    private int maxCrossSize;
    private int mainExtra = 0;
    private int crossExtra = 0;
    private final int crossLimit;

    public FlowLine(int layoutHeight, FlowerLayout$LayoutConfiguration preferences) {
        this.crossLimit = layoutHeight;
        this.layoutConfiguration = preferences;
    }

    public void addView(View view) {
        this.insertView(this.views.size(), view);
    }

    public void insertView(int index, View view) {
        FlowerLayout$LayoutParams lp = (FlowerLayout$LayoutParams)view.getLayoutParams();
        this.views.add(index, view);
        // mainStart ends up at the start of the last view added, whatever index it was inserted
        // at. For example, lengths 40 and 30 with spacing 5 give mainStart 5 and mainEnd 45, then
        // mainStart 50 and mainEnd 80.
        this.mainStart = this.mainEnd + lp.getSpacingLength();
        this.mainEnd = this.mainStart + lp.getLength();
        this.crossEnd = Math.max(this.crossEnd, lp.getThickness() + lp.getSpacingThickness());
        this.maxCrossSize = Math.max(this.maxCrossSize, lp.getThickness());
    }

    public boolean canFit(View view) {
        // Orientation 0 measures width, any other value measures height. That size plus mainEnd is
        // compared with crossLimit, which is the layoutHeight given to the constructor.
        return (this.layoutConfiguration.getOrientation() == 0? view.getMeasuredWidth():view.getMeasuredHeight()) + this.mainEnd <= this.crossLimit;
    }

    public int getMainExtra() {
        return this.mainExtra;
    }

    public int getCrossEnd() {
        return this.crossEnd;
    }

    public int getMainStart() {
        return this.mainStart;
    }

    public int getCrossExtra() {
        return this.crossExtra;
    }

    public List<View> getViews() {
        return this.views;
    }

    public void setCrossEnd(int crossEnd) {
        // The spacing part (crossEnd minus maxCrossSize) is kept fixed. With crossEnd 60 and
        // maxCrossSize 50, setCrossEnd(80) leaves maxCrossSize at 70.
        int extendEnd = this.crossEnd - this.maxCrossSize;
        this.crossEnd = crossEnd;
        this.maxCrossSize = crossEnd - extendEnd;
    }

    public void setMainStart(int mainStart) {
        // The line moves without changing its length: mainEnd minus mainStart stays the same after
        // the shift.
        int mainSize = this.mainEnd - this.mainStart;
        this.mainStart = mainStart;
        this.mainEnd = mainSize + mainStart;
    }

    public void addMainExtra(int mainExtra) {
        this.mainExtra += mainExtra;
    }

    public void addCrossExtra(int crossExtra) {
        this.crossExtra += crossExtra;
    }
}
