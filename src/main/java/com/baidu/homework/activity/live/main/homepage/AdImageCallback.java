/*
 * Shows a floating ad once its image file has been downloaded. The callback keeps only a weak
 * reference to the home page fragment, so a pending download does not hold a closed fragment in
 * memory. When the file arrives, the work moves to the UI thread. The ad is shown only if the
 * fragment is still attached to an IndexActivity on its first tab and sits inside a
 * LiveContainerFragment that has its own parent. The new FloatingAdView is stored on the fragment.
 */
package com.baidu.homework.activity.live.main.homepage;

import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.main.FloatingAdView;
import com.baidu.homework.activity.live.main.LiveContainerFragment;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

import java.io.File;
import java.lang.ref.WeakReference;

class AdImageCallback extends NetResponseListener {
	/**
	 * Weak so the fragment can be collected while the download is still running; get() then
	 * returns null and the result is dropped.
	 */
	private WeakReference<LiveHomePageFragment> fragmentRef;
	GoodsCourseindexv4.AdInfo adInfo;

	AdImageCallback(LiveHomePageFragment f, GoodsCourseindexv4.AdInfo info) {
		fragmentRef = new WeakReference<LiveHomePageFragment>(f);
		adInfo = info;
	}

	@Override
	public void onResponse(Object result) {
		// The listener result is taken to be the downloaded File; any other type throws
		// ClassCastException here.
		onAdImageDownloaded((File) result);
	}

	public void onAdImageDownloaded(final File result) {
		final LiveHomePageFragment f = fragmentRef.get();
		if (f != null && f.getActivity() != null) {
			// Views are created and shown below, so the work runs on the UI thread.
			f.getActivity().runOnUiThread(
					new Runnable() {
						@Override
						public void run() {
							// The activity is read again inside run() because the fragment may
							// detach between posting and running; a null activity fails instanceof
							// and nothing happens.
							if (f.getActivity() instanceof IndexActivity) {
								if (((IndexActivity) f.getActivity()).getCurrentTab() == 0
										&& f.getParentFragment() != null
										&& f.getParentFragment() instanceof LiveContainerFragment) {
									LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
									LiveContainerFragment containerFragment = (LiveContainerFragment) f
											.getParentFragment();
									if (containerFragment.getParentFragment() != null) {
										// The grandparent is cast without a check, so it must be a
										// LiveSelectTabFragment; it owns the FrameLayout the ad is
										// placed into.
										LiveSelectTabFragment lsf = (LiveSelectTabFragment) containerFragment
												.getParentFragment();
										f.floatingAdView = new FloatingAdView(
												(FrameLayout) lsf
														.findViewInFragment(R.id.live_index_layout_ad),
												adInfo, result.getAbsolutePath());
										f.floatingAdView.show();
									}
								}
							}
						}
					});
		}
	}
}
