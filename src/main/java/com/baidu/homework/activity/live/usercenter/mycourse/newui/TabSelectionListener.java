/*
 * Passes filter-popup events on to the course fragment through a weak reference, so the popup
 * manager does not keep the fragment reachable, and does nothing once the fragment is gone. A
 * picked item applies the filter, deselects its tab and logs a stat. A tab click resets the tab
 * filters.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import com.baidu.homework.activity.live.usercenter.mycourse.newui.filter.FilterCallback;
import com.baidu.homework.common.stat.StatManager;

import java.lang.ref.WeakReference;

public class TabSelectionListener implements FilterCallback {
    private WeakReference<NewCourseChangeFragment> fragmentRef;

    public TabSelectionListener(NewCourseChangeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onItemSelected(int type, int selectedId, String selectedText) {
        if (fragmentRef.get() != null) {
            fragmentRef.get().onFilterSelected(type, selectedId, selectedText);
            fragmentRef.get().tagFilterView.deselectTab(type);
            StatManager.sendEventParams(fragmentRef.get().comeFromType == 1
                            ? "LIVE_INDEX_COURSE_TAB_ITEM_CLICKED"
                            : "LIVE_CLICK_MY_COURSE_TAB_ITEM_CLICKED",
                    "tab_type", "" + (type + 1), "tab_item_type", "" + selectedId);
        }
    }

    @Override
    public void onTabClicked(int position) {
        if (fragmentRef.get() != null) {
            fragmentRef.get().refreshTagFilter(position);
        }
    }

}
