/*
 * Saves and reads the user's selected area through PreferenceStore, matches a local area name
 * against a list, and maps a grade and term to a semester code.
 */
package com.baidu.homework.activity.papers;

import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceStore;

import java.util.ArrayList;

class PapersAreaHelper {

    static void saveArea(String area) {
        // A null or empty area is ignored, so a previously saved area is kept.
        if (!TextUtils.isEmpty(area)) {
            PreferenceStore.putString(PapersPreference.PAPERS_SELECT_AREA, area);
        }
    }

    static String getArea() {
        return PreferenceStore.getString(PapersPreference.PAPERS_SELECT_AREA);
    }

    static boolean hasArea() {
        String area = getArea();
        return !TextUtils.isEmpty(area);
    }

    /**
     * Returns the first listed area that contains the local area or is contained in it, otherwise
     * an empty string. For example, local "North City" matches a listed "North". An empty local
     * area or an empty list returns an empty string at once.
     */
    static String matchArea(String localArea, ArrayList<String> areas) {
        if (!TextUtils.isEmpty(localArea) && areas != null && !areas.isEmpty()) {
            for (String area : areas
                    ) {
                if (localArea.contains(area) || area.contains(localArea)) {
                    return area;
                }
            }
        }
        return "";
    }

    /**
     * Grade 2 gives 3 for terms 5 to 7 and 1 otherwise; grade 3 gives 4 or 2 the same way; any
     * other grade gives 5. Example: grade 3 with term 6 yields 4.
     */
    static int getSemesterCode(int grade, int term) {
        int code = 5;
        switch (grade) {
            case 2:
                if (term >= 5 && term <= 7) {
                    code = 3;
                } else {
                    code = 1;
                }
                break;
            case 3:
                if (term >= 5 && term <= 7) {
                    code = 4;
                } else {
                    code = 2;
                }
                break;
        }
        return code;
    }
}
