/*
 * Forwards clicks to LiveContainerFragment.handleClick through a weak reference, so the listener
 * does not keep the fragment alive and clicks after the fragment is collected do nothing.
 */
package com.baidu.homework.activity.live.main;

import android.view.View;

import java.lang.ref.WeakReference;

class FragmentClickListener implements View.OnClickListener {
    private WeakReference<LiveContainerFragment> fragmentRef;

    public FragmentClickListener(LiveContainerFragment fragment){
        this.fragmentRef = new WeakReference<LiveContainerFragment>(fragment);
    }

    @Override
    public void onClick(View v) {
        LiveContainerFragment fragment = fragmentRef.get();
        if(fragment != null){
            fragment.handleClick();
        }
    }
}
