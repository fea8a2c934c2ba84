/*
 * Receives LiveCommon's login changes, true on login and false on logout, before its logout
 * cleanup.
 */
package com.baidu.homework.livecommon;

/**
 * 登录状态监听
 */
public interface LoginStatusListener {

    public void onLoginStatusChanged(boolean isLogined) ;

}
