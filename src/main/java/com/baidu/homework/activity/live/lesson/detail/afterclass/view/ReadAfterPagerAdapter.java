/*
 * Supplies one ReadAfterExerciseFragment per exercise item to a ViewPager and keeps each created
 * fragment in a cache keyed by position, so a repeated request for a position returns the same
 * instance. Every page gets the same lesson id and purpose, and page titles are empty.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList$ListItem;

import java.util.List;

public class ReadAfterPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragmentCache;
    List<ExerciseGetRecordExerciseList$ListItem> itemList;

    int lessonId = 0 ;
    int purpose = 0 ;

    /**
     * The img_type argument is stored as the lesson id that is passed to each fragment.
     */
    public ReadAfterPagerAdapter(FragmentManager fm, List<ExerciseGetRecordExerciseList$ListItem> itemList , int img_type , int purpose) {
        super(fm);
        initFragmentCache();
        this.itemList = itemList;
        this.lessonId = img_type;
        this.purpose = purpose ;
    }

    private void initFragmentCache() {
        fragmentCache = new SparseArray<Fragment>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        // itemList must be non-null, and its size sets the number of pages.
        return itemList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment res = null;
        // A fragment is built only the first time a position is requested; for example, asking for
        // position 2 twice yields one instance.
        if (fragmentCache == null || fragmentCache.get(position) == null) {
            res = ReadAfterExerciseFragment.newInstance(itemList.get(position) , lessonId , purpose);
            fragmentCache.put(position, res);
        } else {
            res = fragmentCache.get(position);
        }
        return res;
    }
}
