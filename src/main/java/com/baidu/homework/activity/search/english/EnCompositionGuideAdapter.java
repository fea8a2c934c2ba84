/*
 * Supplies three fixed guide pictures as pages for a ViewPager. It builds one full-size ImageView
 * per page on demand and removes it when the pager discards that page.
 */
package com.baidu.homework.activity.search.english;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.homework.R;

class EnCompositionGuideAdapter extends PagerAdapter {

    int[] guideImages = new int[]{R.drawable.img_help_1, R.drawable.img_help_2, R.drawable.img_help_3};

    final EnCompositionGuideActivity activity;

    EnCompositionGuideAdapter(EnCompositionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the ImageView itself as the page key, so a view matches its key
        // only when they are the same object.
        return view.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        try {
            view.setImageResource(guideImages[position]);
        } catch (Throwable e) {
            // a failure to load the image leaves the page empty
        }

        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so the cast back to View holds.
        container.removeView((View) object);
    }
}
