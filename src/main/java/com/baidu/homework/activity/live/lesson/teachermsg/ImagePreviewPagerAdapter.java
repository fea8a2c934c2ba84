/*
 * Supplies the pages of an image preview pager, one per entry of the activity's imagePaths array.
 * Each page inflates its own layout and routes clicks and long clicks on the image to the
 * activity. It then starts loading: remote http or https URLs go through ImageFileTask together
 * with the page's loading view, and anything else is decoded directly as a local file path.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.homework.lib_lessondetail.R;

class ImagePreviewPagerAdapter extends PagerAdapter {


    final ImagePreviewActivity activity;

    ImagePreviewPagerAdapter(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imagePaths.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout mChildView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.image_preview_item_layout, container, false);
        TouchImageView imageView = (TouchImageView) mChildView.findViewById(R.id.touchImageViewPre);
        imageView.setOnClickListener(activity);
        imageView.setOnLongClickListener(activity);
        mChildView.setId(position);
        if (activity.imagePaths[position].startsWith("http://") || activity.imagePaths[position].startsWith("https://")) {
            new ImageFileTask().execute(activity.imagePaths[position], position, activity, imageView,
                    mChildView.findViewById(R.id.common_photo_rl_loading));
        } else {
            new BitmapDecodeTask().execute(activity.imagePaths[position], imageView);
        }
        container.addView(mChildView);
        return mChildView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a page to its key.
        return view == object;
    }
}
