package com.baidu.homework.debug;

import android.preference.Preference;

import com.baidu.homework.common.utils.StringUtils;
import com.telvonia.flip.lib.LiveEntryHelper;

class DebugActivity$4 implements Preference.OnPreferenceChangeListener {
    final DebugActivity activity;

    DebugActivity$4(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Null or empty input skips entering the class but is still accepted. Any other text must
        // parse as an int, otherwise the change is rejected.
        if (newValue != null && !StringUtils.isEmpty(newValue.toString())) {
            int classId;
            try {
                classId = Integer.parseInt(newValue.toString());
            } catch (NumberFormatException e) {
                return false;
            }
            LiveEntryHelper.getInstance().enterClass(activity, classId, 2, "UserFragment", "zego");
        }
        return true;
    }
}
