package com.baidu.homework.debug;

import android.preference.Preference;

import com.telvonia.flip.lib.LiveEntryHelper;

class DebugActivity$3 implements Preference.OnPreferenceChangeListener {
    final DebugActivity activity;

    DebugActivity$3(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The entered value must parse as an int. Otherwise the change is rejected.
        int classId;
        try {
            classId = Integer.parseInt(newValue.toString());
        } catch (NumberFormatException e) {
            return false;
        }
        LiveEntryHelper.getInstance().enterClass(activity, classId, 2, "UserFragment", "agro");
        return true;
    }
}
