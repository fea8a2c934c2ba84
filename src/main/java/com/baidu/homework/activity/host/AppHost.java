/*
 * Adapts app services to the HostProvider interface. The top activity and host come straight from
 * BaseApplication and Config. A cookie header is built by joining a JSON list of strings, and a
 * sign is whatever NetRequestHelper.decrypt returns for the data.
 */
package com.baidu.homework.activity.host;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.utils.JsonUtils;
import com.syronix.common.HostProvider;

import java.util.ArrayList;
import java.util.List;

final class AppHost implements HostProvider {

    @Override
    public Activity getTopActivity() {
        return BaseApplication.getTopActivity();
    }

    @Override
    public String getHost() {
        return Config.getHost();
    }

    @Override
    public String getCookie(String stamp) {
        List<String> cookies = JsonUtils.parseObject(stamp, String.class);
        // A stamp that parses to null gives an empty string; two cookies such as "a=1" and "b=2"
        // give "a=1; b=2".
        return TextUtils.join("; ", cookies == null ? new ArrayList<String>() : cookies);
    }

    @Override
    public String getSign(final String data) {
        String sign = "";
        // Any Throwable, errors included, is printed and swallowed, so callers get an empty string
        // on failure.
        try {
            sign = NetRequestHelper.decrypt(data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return sign;
    }
}
