package com.telvonia.flip.lib.plugin.video;

import android.view.View;

class VideoPresenter$7 implements Runnable {
    final VideoPresenter presenter;

    VideoPresenter$7(VideoPresenter videoPresenter) {
        presenter = videoPresenter;
    }

    @Override
    public void run() {
        if (presenter.praiseCount <= 0) {
            presenter.stopPraiseAnimation(presenter.praiseImage);
            presenter.praiseContainer.setVisibility(View.GONE);
        } else {
            presenter.playNextPraise();
        }
    }
}
