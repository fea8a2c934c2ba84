/*
 * Lets the dispatcher's web route consume a message before the web view does.
 */
package com.telvonia.flip.lib.dispatch;

import com.baidu.homework.livecommon.model.LcsMessage;

public interface MessageInterceptor {
    boolean intercept(LcsMessage msg);
}
