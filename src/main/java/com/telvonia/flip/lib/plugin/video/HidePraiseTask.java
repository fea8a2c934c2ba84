package com.telvonia.flip.lib.plugin.video;

import android.view.View;

/**
 * Stops the praise animation before hiding its container, without checking praiseCount.
 */
class HidePraiseTask implements Runnable {
	final VideoPresenter presenter;
	
	HidePraiseTask(VideoPresenter videoPresenter) {
		this.presenter = videoPresenter;
	}

	@Override
	public void run() {
		presenter.stopPraiseAnimation(presenter.praiseImage);
		presenter.praiseContainer.setVisibility(View.GONE);
	}

}
