/*
 * Hosts a single course-table fragment page. Whenever the pager instantiates it, including a
 * fragment the manager restores, a fresh TablePresenter is built around the fragment with the
 * tomorrow flag from the launching intent and the activity's inputDate. The presenter binds itself
 * through attachPresenter.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class CourseTablePagerAdapter extends FragmentPagerAdapter {

    final MyCourseTableActivity activity;

    public CourseTablePagerAdapter(MyCourseTableActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // MyCourseTableFragment must be a TableView, since the TablePresenter constructor takes
        // one.
        MyCourseTableFragment fragment = (MyCourseTableFragment) super.instantiateItem(container, position);
        new TablePresenter(activity, fragment,
                activity.getIntent().getBooleanExtra("INPUT_IS_TOMMOROW", false), activity.inputDate);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return MyCourseTableFragment
                .newInstance(activity.getIntent().getBooleanExtra("INPUT_IS_TOMMOROW", false),activity.fragmentParam);
    }
}
