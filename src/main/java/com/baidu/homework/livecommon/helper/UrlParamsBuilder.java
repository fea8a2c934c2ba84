/*
 * Appends fixed query parameters to a URL, taking token, version, channel, device and other values
 * from NetRequestHelper and LiveCommon.
 */
package com.baidu.homework.livecommon.helper;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.livecommon.LiveCommon;

/**
 * 用于生成请求参数
 */
public class UrlParamsBuilder {
    public static String appendCommonParams(String url) {
        // A null or empty URL is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Any "?" in the URL means a query is present, so the parameters continue it with "&".
        if (!url.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        // Values are appended without URL encoding; _dc is a fresh Math.random() on each call.
        sb.append("token=").append(NetRequestHelper.token)
                .append("&vc=").append(LiveCommon.getAppVersionCode())
                .append("&channel=").append(LiveCommon.getAppChannel())
                .append("&_dc=").append(Math.random())
                .append("&city=").append(LiveCommon.getUserRole())
                .append("&area=").append(LiveCommon.getAppKey())
                .append("&province=").append(LiveCommon.getBaseUrl())
                .append("&vcname=").append(LiveCommon.getAppVersionName())
                .append("&cuid=").append(LiveCommon.getDeviceId())
                .append("&os=android")
                .append("&zbkvc=").append("59");
        // Air-class builds also get ykvc, plus both appId and appid.
        if (LiveCommon.isAirClassApp()) {
            sb.append("&ykvc=").append("46")
                    .append("&appId=").append("flipped")
                    .append("&appid=").append("flipped");
        }
        return sb.toString();
    }
}
