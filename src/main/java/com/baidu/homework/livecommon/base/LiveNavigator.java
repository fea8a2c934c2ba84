/*
 * Host-provided user session and navigation: attach a context, read login and user details, and
 * open a screen from an activity or fragment with a request code.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public interface LiveNavigator {

    void attach(Context context);

    boolean isLoggedIn();

    long getUserId();

    String getUserName();

    LiveUser getUser();

    int getUserRole();

    void openActivity(Activity source, int requestCode);

    void openFragment(Fragment source, int requestCode);
}
