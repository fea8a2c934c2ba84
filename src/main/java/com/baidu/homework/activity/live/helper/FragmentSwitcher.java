package com.baidu.homework.activity.live.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.t;

/**
 * Has no state and only a static method, so it is never instantiated.
 */
public class FragmentSwitcher {

    //切换到指定Fragment
    public static void replaceFragment(t fragmentManager, Fragment targetFragment, int containerId){
        ai fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(containerId, targetFragment);
        fragmentTransaction.c();
    }
}
