/*
 * Reacts to the app-info check response. It stores the returned version info where the update
 * dialog reads it, and shows that dialog if the launching activity is still alive. It saves the
 * photo and image settings to preferences, then asks the user tab on the index screen to redraw
 * its user info. The activity is held only weakly, so a response that arrives after the screen is
 * gone still updates preferences but touches no UI.
 */
package com.baidu.homework.activity.index;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.baidu.homework.activity.user.UserFragment;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.CheckAppInfo;
import com.baidu.homework.common.utils.DialogUtils;
import com.baidu.homework.common.utils.PreferenceStore;

import java.lang.ref.WeakReference;

class CheckAppInfoCallback extends NetResponseListener {
    /**
     * Weak so a pending request does not keep the activity alive; get() may return null by the
     * time the response arrives.
     */
    private final WeakReference<Activity> activityRef;

    public CheckAppInfoCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResponse(Object obj) {
        // Expects the response object to be a CheckAppInfo; any other type fails with a
        // ClassCastException here.
        handleCheckResult((CheckAppInfo) obj);
    }

    public void handleCheckResult(CheckAppInfo result) {
        Activity activity = this.activityRef.get();
        // Set before the dialog call so showUpdateDialog reads this response's version info.
        DialogUtils.versionInfo = result.versionInfo;
        if (activity != null && !activity.isFinishing()) {
            DialogUtils.showUpdateDialog(activity, true, false);
        }
        // Width and quality are written only as a pair and only when both pass their thresholds:
        // 640 and 80 are stored, while 480 and 80 are not, and the earlier stored values stay.
        if (result.versionInfo.imageWidth > 500 && result.versionInfo.imageQuality > 50) {
            PreferenceStore.putInt(CommonPreference.PHOTO_WIDTH, result.versionInfo.imageWidth);
            PreferenceStore.putInt(CommonPreference.PHOTO_QUALITY, result.versionInfo.imageQuality);
        }
        // Blur and WebP flags are written on every response, unlike the width/quality pair above.
        PreferenceStore.putInt(CommonPreference.PHOTO_BLUR, result.versionInfo.imageBlur);
        PreferenceStore.putBoolean(CommonPreference.USE_WEBP, result.versionInfo.useWebp);
        // The cast sits outside the try, so the held activity must be an IndexActivity or already
        // collected (null).
        IndexActivity indexActivity = (IndexActivity) activity;
        if (indexActivity != null) {
            try {
                // Tab index 2 holds the user fragment; any exception from the lookup or refresh is
                // swallowed so preference updates above are unaffected.
                Fragment fragment = indexActivity.getSupportFragmentManager().findFragmentByTag(IndexActivity.tabTag(2));
                if (fragment != null && (fragment instanceof UserFragment)) {
                    UserFragment userFragmentTab = (UserFragment) fragment;
                    if (userFragmentTab != null) {
                        userFragmentTab.showUserInfo();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
