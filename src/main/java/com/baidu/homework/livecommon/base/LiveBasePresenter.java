/*
 * Base presenter bound to an activity: the constructor registers the instance under its runtime
 * class unless a presenter of that class is already registered, and every lifecycle callback is an
 * empty default for subclasses to override.
 */
package com.baidu.homework.livecommon.base;

import android.content.Intent;

public abstract class LiveBasePresenter<E extends LiveBaseActivity> implements IPresenter {
    public E activity;

    public LiveBasePresenter(E activity) {
        this.activity = activity;
        if (activity.getPresenter(getClass()) == null) {
            activity.addPresenter(getClass(), this);
        }
    }

    @Override
    public void detach() {
        // After detach, both the field and getActivity() return null.
        activity = null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    public LiveBaseActivity getActivity() {
        return activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
