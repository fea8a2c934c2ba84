/*
 * Decides whether HTTP DNS is active and emits stat events for the switch and for request
 * outcomes. isEnabled reads a stored preference unless JVM proxy properties are set, and
 * setEnabled writes that same preference. A change therefore takes effect on the next DNS lookup.
 */
package com.syronix.net.httpdns;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.BasePreference;

public class HttpDnsReporter {

    public static void reportFailure(Exception e, String url, String pageUrl) {
        LiveLogger.debug("dnslog 使用dns请求失败，error = " + e + ", url = " + url + ", pageUrl = " + pageUrl);
        StatManager.trackEventWithParams("LIVE_HTTP_DNS_APPLY_FAIL",
                "error", e.toString(),
                "url", url,
                "pageUrl", pageUrl);
    }

    public static void reportSuccess(String url, String pageUrl) {
        LiveLogger.debug("dnslog 使用请求成功, url = " + url + ", pageUrl = " + pageUrl);
        StatManager.trackEventWithParams("LIVE_HTTP_DNS_APPLY_SUCCESS",
                "url", url,
                "pageUrl", pageUrl);
    }

    public static boolean isEnabled() {
        String httpProxyHost = System.getProperty("http.proxyHost");
        String httpProxyPort = System.getProperty("http.proxyPort");
        // Both proxy host and port must be set to disable it, and each call in that state emits a
        // switch event with result 0.
        if(httpProxyHost != null && httpProxyPort != null) {
            StatManager.trackEventWithParams("LIVE_HTTP_DNS_SWITCH",
                    "result", "0",
                    "error", "有代理服务器，不启用");
            return false;
        } else {
            return PreferenceStore.getBoolean(BasePreference.HTTP_DNS_SWITCH);
        }
    }

    public static void setEnabled(boolean enabled) {
        LiveLogger.debug("dnslog LiveHttpDns，设置开关 = " + enabled);
        StatManager.trackEventWithParams("LIVE_HTTP_DNS_SWITCH",
                "result", enabled ? "1" : "0",
                "error", "接口开关");
        // Persists the flag, but isEnabled still returns false while a proxy is configured,
        // whatever is stored here.
        if(enabled) {
            PreferenceStore.putBoolean(BasePreference.HTTP_DNS_SWITCH, true);
        } else {
            PreferenceStore.putBoolean(BasePreference.HTTP_DNS_SWITCH, false);
        }
    }
}
