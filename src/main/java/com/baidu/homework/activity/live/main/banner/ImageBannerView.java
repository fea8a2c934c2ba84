/*
 * Builds one image banner page. It inflates the layout, rounds the corners of its
 * RoundRelativeLayout with a 4 dp radius, and sizes the image to fill its parent with center
 * cropping. bindItem then loads the banner's image URL into that view.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.live.main.RoundRelativeLayout;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

public class ImageBannerView extends FrameLayout {
    private RecyclingImageView bannerImage;
    private View rootView;
    private com.android.volley.toolbox.RoundCornerTransformation cornerTransformation;

    public ImageBannerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_homepage_image_banner, this, true);
        RoundRelativeLayout roundRelativeLayout = (RoundRelativeLayout) rootView.findViewById(R.id.banner_round_fl);
        roundRelativeLayout.setRadius(DisplayUtils.dpToPx(4.0F));
        cornerTransformation = new com.android.volley.toolbox.RoundCornerTransformation(DisplayUtils.dpToPx(4.0F));
        initImage();
    }

    private void initImage() {
        bannerImage = (RecyclingImageView) rootView.findViewById(R.id.banner_image_view);
        // CENTER_CROP is passed for each of the three scale-type arguments, so the crop is the
        // same for all of them.
        bannerImage.setScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP);
        // Match-parent in both directions sizes the image to its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bannerImage.setLayoutParams(layoutParams);
    }

    public void bindItem(GoodsCourseindexv4.BannerListItem item) {
        // The same banner drawable is passed for both fallback arguments of loadImage.
        bannerImage.loadImage(item.bannerImage, R.drawable.live_main_banner, R.drawable.live_main_banner);
    }
}
