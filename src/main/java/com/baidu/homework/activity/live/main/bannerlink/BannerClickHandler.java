/*
 * Turns a banner tap from BannerViewPager into navigation from the home page fragment. The
 * position is a list index that BannerViewPager has already reduced by modulo, so it must index
 * the same list given to setBanners. Each tap is logged, then skipType picks the target: 1 opens
 * the web link, 2 the course chooser and 4 the video player. Any other value is only logged.
 */
package com.baidu.homework.activity.live.main.bannerlink;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.lesson.course.ChooseCourseActivity;
import com.baidu.homework.activity.live.main.banner.BannerViewPager;
import com.baidu.homework.activity.live.main.banner.OnBannerPageChangeListener;
import com.baidu.homework.activity.live.main.homepage.LiveHomePageFragment;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerClickHandler implements OnBannerPageChangeListener {
    /**
     * Held weakly, so this handler does not keep the fragment alive; once the fragment is gone,
     * taps are ignored.
     */
    private WeakReference<LiveHomePageFragment> fragmentRef;
    private List<GoodsCourseindexv4.BannerListItem> banners;

    public BannerClickHandler(LiveHomePageFragment fragment, List<GoodsCourseindexv4.BannerListItem> banners) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.banners = banners;
    }

    @Override
    public void onPageSelected(BannerViewPager viewPager, int position) {
        LiveHomePageFragment fragment = fragmentRef.get();
        if (fragment != null && banners != null) {
            GoodsCourseindexv4.BannerListItem banner = banners.get(position);
            LiveStatHelper.logEvent("", banner.fr, banner.lastfrom, "", "", new String[]{});
            if (banner.skipType == 1) {
                if (!TextUtils.isEmpty(banner.jumpUrl)) {
                    String oriUrl = banner.jumpUrl;
                    String url = LiveStatHelper.buildStatUrl(oriUrl, "", banner.fr, "", banner.lastfrom, "");
                    // The stat-tagged URL is tried first as an in-app link; if no intent comes
                    // back, WebActivity opens the original jumpUrl instead.
                    Intent intent = LiveWebNavigator.createZybIntent(url);
                    if (null != intent) {
                        fragment.startActivity(intent);
                    } else {
                        fragment.startActivity(WebActivity.createIntent(fragment.getActivity(), oriUrl));
                    }
                    LiveStatHelper.logEvent("", banner.fr, banner.lastfrom, "", "", new String[]{});
                }
            } else if (banner.skipType == 2) {
                // Block, tag, lastfrom and condition data come from the banner; the remaining
                // arguments are fixed.
                Intent intent = ChooseCourseActivity.createIntent(fragment.getActivity(), -1, -1, banner.blockId, banner.tagId, banner.lastfrom, "", "", banner.conditionData);
                fragment.startActivity(intent);
            } else if (banner.skipType == 4) {
                Intent intent = VideoPlayActivity.createRecommendCourseIntent(fragment.getContext(), banner.videoUrl, banner.tagId, banner.blockId, "","");
                fragment.startActivity(intent);
            }
        }
    }
}
