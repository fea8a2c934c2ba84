/*
 * Supplies one page per entry in the owning activity's imagePaths list, each backed by an
 * ImagePreviewController that is created and starts loading when the pager instantiates that
 * position. Controllers are kept by position in a SparseArray so destroyItem and clearViews can
 * release them, while the inflated view itself serves as the page key checked by isViewFromObject.
 */
package com.baidu.homework.livecommon.photo;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework_livecommon.R;

/**
 *
 * 经典三件套：PagerAdapter、ViewHolder、清空函数
 */
class ImagePagerAdapter extends PagerAdapter {
     
     final ImagesViewActivity activity;
     /**
      * Holds a controller for a position only between instantiateItem and destroyItem or
      * clearViews.
      */
     SparseArray<ImagePreviewController> views = new SparseArray();

    ImagePagerAdapter(ImagesViewActivity imagesviewactivity) {
         
        activity = imagesviewactivity;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = View.inflate(viewGroup.getContext(), R.layout.live_common_image_view_item, null);
        final ImagePreviewController holder = new ImagePreviewController(activity, view, activity.imagePaths.get(position));
        holder.loadImage();
        if (view != null) {
            views.put(position, holder);
            viewGroup.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
        views.get(position).release();
        views.remove(position);
    }

    /**
     * Releases each non-null controller still held, then empties the map; the page views
     * themselves are not removed from the pager here.
     */
    public void clearViews() {
        LiveLogger.debug(new StringBuilder().append("aaaaa.InnerImagesAdapter.clear    pics=").append(views).toString());
        if (views != null && views.size() > 0) {
            for (int i = 0; i < views.size(); i++) {
                ImagePreviewController imageViewHolder = views.valueAt(i);
                if (imageViewHolder != null) {
                    imageViewHolder.release();
                }
            }
        }
        if (views != null) {
            views.clear();
        }
    }
}
