package com.baidu.homework.livecommon.base;

/**
 * A part of a live screen that follows the screen's life cycle.
 */
public interface IPresenter {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onFinish();

    void onReset();

    void detach();
}
