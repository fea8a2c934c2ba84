/*
 * Callback with one no-argument method, fired when some action is triggered.
 */
package com.baidu.homework.activity.live.question;

public interface QuestionActionListener {
    public void onActionTriggered();
}
