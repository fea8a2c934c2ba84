/*
 * Receives the outcome of LoginManager.refreshUserInfo, on both success and error.
 */
package com.baidu.homework.common.login;

public interface RefreshResultCallback {
	public void onRefreshResult(boolean isLoggedIn, String isNewUser);
}
