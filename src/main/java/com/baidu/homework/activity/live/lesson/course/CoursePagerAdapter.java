/*
 * Supplies a ViewPager with one page per entry in the sku tab's subject list, and titles each page
 * with that subject's name. Each page is a ChooseCourseFragment built with the same stage, tab
 * data and keys, plus its own position. Built fragments are kept in a cache keyed by position, so
 * a repeated getItem for a live page returns the same instance. destroyItem drops the cache entry
 * before the base class tears the page down, so the next request for that position builds a fresh
 * fragment.
 */
package com.baidu.homework.activity.live.lesson.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;

/**
 * 科目适配器
 *
 */

public class CoursePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments made by getItem() are kept by position until the adapter destroys their page.
     */
    private SparseArray<Fragment> fragmentCache;
    /**
     * Page count and titles are read from subjectList on every call, so a null tab or a null list
     * fails on the first getCount.
     */
    private GoodsGetSkuTab skuTab;
    private String subjectKey;
    private String categoryKey;
    private String sourceKey;
    private int stage;

    public CoursePagerAdapter(FragmentManager fm, int stage, GoodsGetSkuTab skuTab, String subjectKey, String categoryKey, String sourceKey) {
        super(fm);
        this.skuTab = skuTab;
        this.stage = stage;
        this.subjectKey = subjectKey;
        this.categoryKey = categoryKey;
        this.sourceKey = sourceKey;
        initFragmentCache();
    }

    private void initFragmentCache() {
        fragmentCache = new SparseArray<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return skuTab.subjectList.get(position).subjectName;
    }

    @Override
    public int getCount() {
        return skuTab.subjectList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if ((fragmentCache != null) && (fragmentCache.get(position) != null)) {
            fragment = fragmentCache.get(position);
        } else {
            fragment = ChooseCourseFragment.newInstance(stage, position, skuTab, subjectKey, categoryKey, sourceKey);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

}
