/*
 * Pages an exercise list with one fragment per item. qType decides the fragment class, and only
 * the last page of an unsubmitted item shows submit. instantiateItem and destroyItem keep a
 * SparseArray of live pages by position, so getFragment can reach a page while it exists.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.Getexerciselistv1;

import java.util.List;

/**
 * 课后作业每题一页: 解答题(qType 2)用 HomeworkPageFragment, 选择题用 HomeworkObjectiveFragment.
 * 未提交的作业只在最后一页显示提交按钮.
 */
class HomeworkPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Getexerciselistv1.ListItem> list;
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    HomeworkPagerAdapter(FragmentManager fm, List<Getexerciselistv1.ListItem> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Getexerciselistv1.ListItem item = list.get(position);
        // With 5 items, only position 4 whose status is 0 gets showSubmit.
        boolean showSubmit = item.status == 0 && position == list.size() - 1;
        if (item.qType == 2) {
            return HomeworkPageFragment.newInstance(item, showSubmit);
        }
        return HomeworkObjectiveFragment.newInstance(item, showSubmit);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Recorded here rather than in getItem, because every page handed to the pager passes
        // through this method.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, f);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super, so the map never holds a page that has been destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The page shown at position, or null while it is not created.
     */
    Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
