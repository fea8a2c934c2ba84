/*
 * Supplies pages for the home banner pager, mapping a very large fixed page count onto a short
 * banner list by modulo, so the pager appears to cycle without end. Video banners get a
 * VideoBannerView linked to the owning view's pager, and every other banner gets an
 * ImageBannerView. setBanners must be given a non-empty list before the pager asks for items.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    final HomePageBannerView bannerView;
    private Context context;
    private List<GoodsCourseindexv4.BannerListItem> banners;

    BannerPagerAdapter(HomePageBannerView bannerView, Context context) {
        this.bannerView = bannerView;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed virtual count; positions are wrapped in instantiateItem, so the real list size
        // only decides which banner repeats.
        return 32767;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, position 7 maps to index 1. An empty list throws ArithmeticException
        // here, and an unset list throws NullPointerException.
        int index = position % (banners.size());
        FrameLayout layout;
        // skipType 4 selects the video layout, which is tagged with its virtual position and given
        // the pager it must pause and advance.
        if (banners.get(index).skipType == 4) {
            VideoBannerView videoBannerView = new VideoBannerView(context);
            videoBannerView.setItem(banners.get(index));
            videoBannerView.setTag(position);
            videoBannerView.setPager(bannerView.viewPager);
            layout = videoBannerView;

        } else {
            ImageBannerView imgView = new ImageBannerView(context);
            imgView.bindItem(banners.get(index));
            layout = imgView;
        }

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, because instantiateItem returns the layout it
        // added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<GoodsCourseindexv4.BannerListItem> banners) {
        this.banners = banners;
    }
}
