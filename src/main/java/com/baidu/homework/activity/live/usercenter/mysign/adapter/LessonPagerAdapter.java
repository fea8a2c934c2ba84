/*
 * Creates one MyLessonSignFragment per lesson, titles each page with the lesson name, and keeps
 * its own position-to-fragment map so the hosting screen can reach the live fragments. getItem and
 * instantiateItem both fill that map. clearSelections, setEditModeAt and getFragment read it to
 * switch delete mode or to fetch a page.
 */
package com.baidu.homework.activity.live.usercenter.mysign.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.usercenter.mysign.view.MyLessonSignFragment;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist;
import com.baidu.homework.common.net.model.v1.Lessonvideosignlist$LessonlistItem;

import java.util.List;

/**
 * 问答打点ViewPager适配器
 *
 */
public class LessonPagerAdapter extends FragmentStatePagerAdapter {

    private List<Lessonvideosignlist$LessonlistItem> lessons;
    /**
     * Keyed by page position; this class never removes entries from it.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();


    public LessonPagerAdapter(FragmentManager fm, List<Lessonvideosignlist$LessonlistItem> lessons) {
        super(fm);
        this.lessons = lessons;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // A fragment already cached for this position is returned instead of building a new one.
        if (fragments != null && fragments.get(position) != null) {
            f = fragments.get(position);
        } else {
            f = MyLessonSignFragment.newInstance(lessons.get(position).lessonId);
            fragments.put(position, f);
        }
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);
        // FragmentStatePagerAdapter may hand back a fragment restored from saved state without
        // calling getItem, so recording the returned object keeps the map pointing at the fragment
        // actually attached.
        fragments.put(position, (Fragment) o);
        return o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lessons.get(position).lessonName;
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    /**
     * 清除课程的选择
     */
    public void clearSelections() {
        if (fragments.size() == 0) {
            return;
        }
        // Visits every cached fragment and skips any empty entry.
        for (int i = 0; i < fragments.size(); i++) {
            MyLessonSignFragment f = ((MyLessonSignFragment) fragments.valueAt(i));
            if (f != null) {
                f.setDeleteVisible(false);
            }
        }
    }


    public int setEditModeAt(int position, boolean isEditMode) {
        // Stays -1 when no fragment is cached at that position.
        int lessonId = -1;
        MyLessonSignFragment f = (MyLessonSignFragment)fragments.get(position);
        if (f != null) {
            f.setDeleteVisible(isEditMode);
            lessonId = f.lessonId;
        }
        return lessonId;
    }

    public MyLessonSignFragment getFragment(int page) {
        MyLessonSignFragment f = (MyLessonSignFragment) fragments.get(page);
        return f == null ? null : f;
    }

}
