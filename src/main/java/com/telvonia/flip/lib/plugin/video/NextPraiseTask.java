package com.telvonia.flip.lib.plugin.video;

import android.view.View;

class NextPraiseTask implements Runnable {
    final VideoPresenter presenter;

    NextPraiseTask(VideoPresenter videoPresenter) {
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
