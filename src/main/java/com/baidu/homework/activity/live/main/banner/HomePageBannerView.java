/*
 * Hosts the banner carousel: it sizes the container, fills a BannerViewPager with a
 * BannerPagerAdapter, keeps the page counter text in step, and plays banner videos through the
 * single VideoView from SharedVideoHolder. setBanners must run first, and the other methods act on
 * the pages it sets up. currentPosition holds the last selected virtual position, and
 * resumeCurrentItem and pauseVideo look up the page view by that tag. The owner calls onResume and
 * onPause to restart or stop auto-play and video.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class HomePageBannerView extends FrameLayout {
    BannerViewPager viewPager;
    TextView numberText;
    View rootView;

    int currentPosition;
    private FrameLayout container;
    private int bannerHeight;
    Fragment fragment;

    public HomePageBannerView(Context context) {
        super(context);
        initViews();
    }

    public HomePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_page_banner, this, true);
        viewPager = (BannerViewPager) rootView.findViewById(R.id.viewpager);
        numberText = (TextView) rootView.findViewById(R.id.banner_number_tv);
        // The width left after 16 dp margins on each side is scaled by 300/656, then 12 dp is
        // added above and below. Example: if dpToPx(16) gives 48 and dpToPx(12) gives 36 on a 1080
        // px screen, (1080 - 96) * 300 / 656 = 450, plus 72, gives 522 px.
        bannerHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0F) * 2) * 300 / 656 + ScreenUtils.dpToPx(12.0F) * 2;
        container = (FrameLayout) rootView.findViewById(R.id.home_banner_container);
    }

    public void setBanners(final List<GoodsCourseindexv4.BannerListItem> list, boolean isNotFound) {
        // An empty list hides the banner and returns before any adapter or page listener is set.
        if (list.size() <= 0) {
            container.setVisibility(GONE);
            return;
        } else {
            adjustContainerHeight();
            container.setVisibility(VISIBLE);
        }
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, getContext());
        adapter.setBanners(list);
        viewPager.setRealItemCount(list.size());
        viewPager.setAdapter(adapter);
        // With one banner there is no start offset, no counter text and no auto-play; the pager
        // stays on page 0.
        if (list.size() > 1) {
            // Start in the middle of the virtual page range, aligned to the first banner
            int startItem = 16383 - 16383 % list.size();
            // Example: with 4 banners, 16383 % 4 = 3, so the pager starts on 16380, and 16380 % 4
            // = 0 is the first banner.
            viewPager.setCurrentItem(startItem, false);
            currentPosition = startItem;
            if (getContext() != null) {
                numberText.setText(String.format(getContext().getResources().getString(R.string.banner_num), 1, list.size()));
            }
            viewPager.resumeAutoPlay();
            // The start page is looked up 500 ms later rather than at once; if no view carries
            // that tag by then, no video starts.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoBannerView bannerView = (VideoBannerView) viewPager.findViewWithTag(16383 - 16383 % list.size());
                    if (bannerView != null) {
                        playItemVideo(bannerView);
                    }
                }
            }, 500);
        }
        viewPager.setOffscreenPageLimit(2);
        // Clearing first means a second setBanners call replaces the listener instead of adding
        // one bound to an old list.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Maps the virtual page to a list index; for example, page 16381 with 4 banners
                // shows banner 2 of 4.
                int actualPos = i % list.size();
                currentPosition = i;
                if (getContext() != null) {
                    numberText.setText(String.format(getContext().getResources().getString(R.string.banner_num), actualPos + 1, list.size()));
                }
                viewPager.resumeAutoPlay();
                // The selected page's video plays only if a view tagged with that position is
                // found; otherwise the shared video is paused.
                final VideoBannerView bannerView = (VideoBannerView) viewPager.findViewWithTag(i);
                if (bannerView != null) {
                    playItemVideo(bannerView);
                } else {
                    pauseVideo();
                }
                //只有fragment显示的时候才统计
                if (fragment != null && fragment.isVisible()) {
                    LiveStatHelper.logEvent("", list.get(actualPos).fr, list.get(actualPos).lastfrom, "", "", new String[]{});
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setPageClickListener(OnBannerPageChangeListener l) {
        if (viewPager != null) {
            viewPager.setPageClickListener(l);
        }
    }

    public void onResume() {
        resumeCurrentItem();
        if (container != null && container.getVisibility() == VISIBLE) {
            adjustContainerHeight();
        }
    }

    public void onPause() {
        if (viewPager != null) {
            // stopAutoPlay clears the auto-play flag, so touch releases while paused do not
            // restart the timer.
            viewPager.stopAutoPlay();
            pauseVideo();
        }
    }

    public void resumeCurrentItem() {
        // Does nothing until setBanners has set an adapter.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.resumeAutoPlay();
            VideoBannerView bannerView = (VideoBannerView) viewPager.findViewWithTag(currentPosition);
            if (bannerView != null) {
                playItemVideo(bannerView);
            }
        }
    }

    public void pauseVideo() {
        if (getContext() != null) {
            VideoBannerView bannerView = (VideoBannerView) viewPager.findViewWithTag(currentPosition);
            if (bannerView != null) {
                bannerView.showFirstFrame();
            }
            // Both calls act on the one VideoView that every banner shares.
            SharedVideoHolder.getSharedVideoView(getContext()).setOnPreparedListener(null);
            SharedVideoHolder.getSharedVideoView(getContext()).pause();
            // Detach the shared video view from its parent after a short delay
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) SharedVideoHolder.getSharedVideoView(getContext()).getParent();
                    if (parent != null) {
                        // removeAllViews clears every child of that parent, not only the video
                        // view.
                        parent.removeAllViews();
                    }
                }
            },100);
        }
    }

    private void playItemVideo(final VideoBannerView bannerView) {
        bannerView.showFirstFrame();
        // Off Wi-Fi the banner stays on its first frame. On Wi-Fi the shared VideoView is handed
        // to the banner 500 ms later.
        if (SharedVideoHolder.isWifiConnected(getContext())) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    bannerView.play(SharedVideoHolder.getSharedVideoView(getContext()));
                }
            }, 500);
        }
    }

    private void adjustContainerHeight() {
        LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        layoutParams.height = bannerHeight;
        container.setLayoutParams(layoutParams);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
