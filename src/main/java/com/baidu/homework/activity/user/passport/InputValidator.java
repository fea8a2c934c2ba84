/*
 * Accepts a phone number only if it is a 1 followed by exactly ten digits.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

public final class InputValidator {
    public static boolean isValid(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }
}
