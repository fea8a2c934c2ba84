package com.baidu.homework.debug;

import android.preference.Preference;

import com.baidu.homework.activity.web.WebActivity;

class DebugActivity$10 implements Preference.OnPreferenceClickListener {
    final DebugActivity activity;

    DebugActivity$10(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Always opens the same fixed test page. The preference's own value plays no part.
        activity.startActivity(WebActivity.createIntent(activity, "https://www.site.example/action.html"));
        return true;
    }
}
