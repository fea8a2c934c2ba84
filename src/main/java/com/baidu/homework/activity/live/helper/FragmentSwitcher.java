/*
 * Replaces whatever fragment sits in the given container view with the target fragment in one
 * transaction, committed at once and never added to the back stack.
 */
package com.baidu.homework.activity.live.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentSwitcher {

    //切换到指定Fragment
    public static void replaceFragment(FragmentManager fragmentManager, Fragment targetFragment, int containerId){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, targetFragment);
        fragmentTransaction.commit();
    }
}
