/*
 * Lets a holder of a verification code push it into a screen's input.
 */
package com.baidu.homework.activity.user.passport;

public interface VerifyCodeFiller {
    void fillVerifyCode(String code);
}
