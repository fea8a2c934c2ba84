package com.baidu.homework.activity.live.callback;

/**
 * Callback with two separate notifications: a result value, and a flag change (CouponListLoader
 * reports a failed load through it).
 */
public interface ValueCallback<T> {
	public void onResult(T result);

	public void onFlagChanged(boolean isScrollForward);
}
