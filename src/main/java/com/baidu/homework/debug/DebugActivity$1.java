package com.baidu.homework.debug;

import android.preference.Preference;

import com.baidu.homework.activity.web.WebActivity;

class DebugActivity$1 implements Preference.OnPreferenceChangeListener {
    final DebugActivity activity;

    DebugActivity$1(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Opens the entered text as a URL in WebActivity. Returning true also stores it.
        activity.startActivity(WebActivity.createIntent(activity, newValue.toString()));
        return true;
    }
}
