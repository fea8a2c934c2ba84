/*
 * Callback receiving a session id with its loaded LcsConfig.
 */
package com.baidu.homework.imsdk;

public interface LcsSession {

    void onConfigLoaded(String sessionId, LcsConfig config);
}
