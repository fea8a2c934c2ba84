package com.baidu.homework.activity.user.passport.edittext;

/**
 * Callbacks for the verification code
 */
public interface OnCodeListener {

    /**
     * The callback when a character is deleted.
     */
    void onCodeCleared();

    /**
     * The callback when the last box is filled.
     */
    void onCodeFilled();

}
