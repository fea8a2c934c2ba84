/*
 * Callback told which position the banner pager has just selected.
 */
package com.baidu.homework.activity.live.main.banner;

public interface OnBannerPageChangeListener {
    void onPageSelected(BannerViewPager viewPager, int position);
}
