/*
 * Supplies one page per subject of the chosen grade. The first page is a LiveHomePageFragment and
 * every later page a LiveCourseFragment, both built from the grade id and the subject. Fragments
 * are cached by position, so getItem returns the same instance again for that position. setData
 * swaps the subject list, clears the cache and notifies the pager.
 */
package com.baidu.homework.activity.live.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.baidu.homework.activity.live.main.coursepage.LiveCourseFragment;
import com.baidu.homework.activity.live.main.homepage.LiveHomePageFragment;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;

import java.util.ArrayList;
import java.util.List;

public class SubjectPagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private List<GoodsGetskucate.CateList.XuebuListItem.GradeListItem.SubjectListItem> subjectList = new ArrayList<>();
    private int gradeId;

    public SubjectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(int gradeId, GoodsGetskucate.CateList.XuebuListItem.GradeListItem item) {
        this.subjectList.clear();
        if (item != null) {
            this.subjectList.addAll(item.subjectList);
        }
        // Clearing the cache means pages built for the old grade are recreated with the new grade
        // id.
        this.fragmentCache.clear();
        this.gradeId = gradeId;
        notifyDataSetChanged();
    }

    public int getSubjectId(int position) {
        // Positions at or past the end return 0 instead of throwing.
        if (position >= this.getCount()) {
            return 0;
        }
        return subjectList.get(position).subjectId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjectList.get(position).subjectName;
    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    /**
     * Returns null for any position whose fragment has not been built by getItem since the last
     * setData.
     */
    public Fragment getCachedFragment(int position) {
        if (fragmentCache.indexOfKey(position) >= 0) {
            return fragmentCache.get(position);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (fragmentCache != null && fragmentCache.get(position) != null) {
            fragment = fragmentCache.get(position);
        } else {
            // Position 0 gets the home page and every other position a course page titled with the
            // subject name.
            int subjectId = subjectList.get(position).subjectId;
            if (position == 0) {
                fragment = LiveHomePageFragment.newInstance(gradeId, subjectId);
            } else {
                fragment = LiveCourseFragment.newInstance(gradeId, subjectList.get(position).subjectName, subjectId);
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }
}
