package com.baidu.homework.common.login;

public interface LoginStateListener {
	/**
	 * 登录状态改变时的回调
	 * 
	 * @param isLoggedIn
	 *            当前登录状态是否为登录
	 */
	public void onLoginResult(boolean isLoggedIn);
}
