/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves. Its pages are not
 * rebuilt: each call gives an intent naming the page it would open (feedback list, feedback input,
 * FAQ); nothing in the app answers it.
 */
package com.baidu.ufosdk;

import android.app.Activity;
import android.content.Intent;

public class FeedbackPages {
    public static Intent getFeedbackListIntent(Activity activity) {
        return new Intent("com.baidu.ufosdk.FEEDBACK_LIST");
    }

    public static Intent getFeedbackInputIntent(Activity activity) {
        return new Intent("com.baidu.ufosdk.FEEDBACK_INPUT");
    }

    public static Intent getFaqIntent(Activity activity) {
        return new Intent("com.baidu.ufosdk.FAQ");
    }
}
