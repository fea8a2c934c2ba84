/*
 * Host-app hooks that StatManager reads for version, channel, device and user ids, forwards event
 * data to, and notifies on page start and end.
 */
package com.baidu.homework.common.stat;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Map;

public interface StatCallback {
	String getAppVersion();
	String getChannel();
	String getUid();
	void onEvent(Map<String, Object> params);
	String getDeviceId();

	void onFragmentStart(Fragment fragment);

	void onContextStart(Context activity);

	void onFragmentEnd(Fragment fragment);

	void onContextEnd(Context pageName);
}
