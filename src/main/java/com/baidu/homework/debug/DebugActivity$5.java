package com.baidu.homework.debug;

import android.preference.Preference;

import com.alibaba.android.arouter.launcher.ARouter;

class DebugActivity$5 implements Preference.OnPreferenceChangeListener {
    final DebugActivity activity;

    DebugActivity$5(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            // A non-numeric course id is only logged. Navigation is skipped, and the value is
            // still accepted because true is returned.
            ARouter.getInstance().build("/teachsenior/live/seniorlessonmain").withInt("course_id", Integer.parseInt(newValue.toString())).navigation();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return true;
    }
}
