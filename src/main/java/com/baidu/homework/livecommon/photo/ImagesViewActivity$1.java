package com.baidu.homework.livecommon.photo;

import android.support.v4.view.ViewPager;

import com.baidu.homework.livecommon.log.LiveLogger;

/**
 * Page listener for viewPager. Only onPageSelected does any work.
 */
class ImagesViewActivity$1 implements ViewPager.OnPageChangeListener {
    final ImagesViewActivity activity;

    ImagesViewActivity$1(ImagesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
                // Stores the index as the pager's tag.
                activity.viewPager.setTag(i);
                ImagePreviewController ipc = null;
                // If the lookup fails, it is logged and ipc stays null, so the button state is
                // left unchanged.
                try {
                    ipc = (ImagePreviewController) activity.pagerAdapter.views.get(i);
                } catch (Exception e) {
                    LiveLogger.error(e.getMessage(), e);
                }
                if (ipc != null) {
                    // A failed load disables saving even when saveEnabled is true.
                    if (ipc.loadFailed) {
                        activity.saveButton.setEnabled(false);
                    } else {
                        activity.saveButton.setEnabled(activity.saveEnabled);
                    }
                    // Only switches loading on. Nothing here switches it off.
                    if (ipc.loading) {
                        activity.setLoading(true);
                    }
                }
            }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
            }

    @Override
    public void onPageScrollStateChanged(int i) {
            }
}
