/*
 * Tracks which ad images have already been seen. It keeps a bounded list of image codes in one
 * preference string and reports whether a given code is already on that list.
 */
package com.baidu.homework.activity.live.main;

import android.text.TextUtils;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.common.utils.PreferenceStore;

public class AdDialogHelper {
    /**
     * Returns true only when imgCode is already stored. Otherwise it records the code and returns
     * false, so the first call for any code gets false. A num below 1 means a limit of 6 codes.
     */
    public static boolean checkAndRecordAdShown(int num, String imgCode) {
        boolean show = true;
        if (num < 1) {
            num = 6;
        }
        final LivePreference key = LivePreference.KEY_LIVE_SHOW_AD_DIALOG;
        String codes = PreferenceStore.getString(key);
        if (TextUtils.isEmpty(codes)) {
            PreferenceStore.putString(key, imgCode);
            show = false;
        } else {
            if (codes.contains("")) {
                String[] codeArr = codes.split("");
                boolean isExist = false;
                for (String code : codeArr) {
                    if (code.equals(imgCode)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    String newCodes = "";
                    // Below the limit the new code is appended. At the limit the oldest entries
                    // are dropped so the list keeps num codes: with num 3 and stored a, b, c, the
                    // loop copies b and c (i = 2, then 1) and then appends the new code d.
                    if (codeArr.length < num) {
                        newCodes = codes + "" + imgCode;
                    } else {
                        StringBuilder newCodesBuilder = new StringBuilder();
                        for (int i = num - 1; i > 0; i--) {
                            newCodesBuilder.append(codeArr[codeArr.length - i]);
                            newCodesBuilder.append("");
                        }
                        newCodesBuilder.append(imgCode);
                        newCodes = newCodesBuilder.toString();
                    }
                    PreferenceStore.putString(key, newCodes);
                    show = false;
                }
            } else if (!codes.equals(imgCode)) {
                String newCodes = codes + "" + imgCode;
                PreferenceStore.putString(key, newCodes);
                show = false;
            }
        }
        return show;
    }
}
