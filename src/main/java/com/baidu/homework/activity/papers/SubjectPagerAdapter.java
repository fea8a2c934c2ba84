/*
 * Supplies the two pages of a subject screen, each a fragment built from the hosting activity's
 * subject and grade fields. It also remembers the fragment placed at each position so the activity
 * can reach it later.
 */
package com.baidu.homework.activity.papers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

class SubjectPagerAdapter extends FragmentPagerAdapter {
    final DifferentTypesSubjectActivity activity;
    private SparseArray<Fragment> fragments;

    SubjectPagerAdapter(DifferentTypesSubjectActivity activity, FragmentManager fm) {
        super(fm);

        this.fragments = new SparseArray<Fragment>();
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Page 0 shows type 2 and page 1 shows type 3; getCount keeps positions to 0 and 1.
        int type = (position == 0) ? 2 : 3;


        // Reads the activity's fields when the pager first needs the page, so later changes to
        // them do not reach a fragment already created.
        fragment = DifferentTypeSubjectFragment.newInstance(
                                activity.subjectName,
                                activity.subjectId,
                                type,
                                activity.gradeId,activity.semesterId
                        );

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public Fragment getCachedFragment(int position) {
        // Returns null for a position not yet instantiated.
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment already held by the fragment manager instead of
        // calling getItem, so recording here captures both new and reused fragments.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, f);
        return f;
    }
}
