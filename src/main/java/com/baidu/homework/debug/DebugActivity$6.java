package com.baidu.homework.debug;

import android.preference.Preference;

import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;

class DebugActivity$6 implements Preference.OnPreferenceChangeListener {
    final DebugActivity activity;

    DebugActivity$6(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String url = newValue.toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            url = newValue.toString();
        } else {
            url = "http://" + url;
        }
        activity.startActivity(new LiveCacheWebIntentBuilder(activity).setUrl(url).getIntent());
        return true;
    }
}
