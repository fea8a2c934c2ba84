/*
 * Holds a tab's tag, fragment class and arguments, plus the fragment instance once one is
 * attached.
 */
package com.baidu.homework.activity.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class FragmentInfo {
    final Bundle args;
    final Class<?> clazz;
    Fragment fragment;
    final String tag;

    FragmentInfo(String tag, Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
