/*
 * Static helpers that describe the device's connection. getNetworkType returns WIFI, returns WAP
 * when mobile traffic has a default proxy host, and otherwise returns a 2G/3G/4G class taken from
 * the telephony network type. isNetworkAvailable reports connectivity and treats every state it
 * cannot determine as available. Two public, mutable strings hold a ping host and an IP-lookup
 * search URL.
 */
package com.baidu.homework.livecommon.net.diagno.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

@SuppressLint("DefaultLocale")
public class NetworkUtils {
	public static String PING_HOST = "www.ping-target.example";
	public static String IP_QUERY_URL = "https://www.baidu.com/s?wd=查看本机ip";

	public static String getNetworkType(Context ctx) {
		// This stays null when a connected network is neither WIFI nor MOBILE (for example
		// Ethernet), so callers can receive null.
		String mNetworkType = null;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service is returned as descriptive text rather than thrown.
		if (cm == null) {
			mNetworkType = "ConnectivityManager not found";
		} else {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// No active network, or one that is not yet connected, yields UNKNOWN.
			if (netInfo != null && netInfo.isConnected()) {
				String type = netInfo.getTypeName();
				if (type.equalsIgnoreCase("WIFI")) {
					mNetworkType = "WIFI";
				} else if (type.equalsIgnoreCase("MOBILE")) {
					// A non-empty default proxy host on mobile is reported as WAP instead of a
					// radio generation.
					if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
						mNetworkType = getMobileNetworkType(ctx);
					} else {
						mNetworkType = "WAP";
					}
				}
			} else {
				mNetworkType = "UNKNOWN";
			}
		}
		return mNetworkType;
	}

	/**
	 * Maps TelephonyManager network type codes to generation labels. LTE and every code not listed
	 * here become 4G, and a missing TelephonyManager becomes the text TM==null.
	 */
	private static String getMobileNetworkType(Context ctx) {
		String mMobileNetworkType = null;

		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			mMobileNetworkType = "TM==null";
		} else {
			switch (tm.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					mMobileNetworkType = "UNKNOWN";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					mMobileNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					mMobileNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					mMobileNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					mMobileNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					mMobileNetworkType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					mMobileNetworkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					mMobileNetworkType = "4G";
					break;
				// Any code not matched above, whatever its actual generation, is labelled 4G.
				default:
					mMobileNetworkType = "4G";
					break;
			}
		}

		return mMobileNetworkType;
	}

	/**
	 * Returns false only when an active network exists but is not connected. A missing
	 * ConnectivityManager, no active network info, or any exception gives true.
	 */
	public static Boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService
					(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo info = cm.getActiveNetworkInfo();
				// No active network info counts as available here, whereas getNetworkType reports
				// UNKNOWN for the same state.
				if (info == null) {
					return true;
				} else {
					return info.isConnected();
				}
			}
		} catch (Exception e) {
			// Any failure, such as the service call being denied for a missing permission, is
			// printed and treated as available.
			e.printStackTrace();
			return true;
		}
		return true;
	}
}
