package com.baidu.homework.activity.web;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ShareListener;
import com.baidu.homework.common.utils.ShareUtils$ShareChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the outcome of a web page's share into {"result":1 or 0,"shareType":channel} for the
 * callback: result 1 on success, 0 on cancel or error; shareType is the channel's ordinal
 * (QQ friend 0, QQ zone 1, WeChat friend 2, WeChat moments 3, Weibo 4, QR code 5).
 */
public class WebShareHelper {
    final ResultCallback callback;

    public WebShareHelper(ResultCallback callback) {
        this.callback = callback;
    }

    public ShareListener shareListener = new ShareListener() {
        @Override
        public void onStart(ShareUtils$ShareChannel channel) {
        }

        @Override
        public void onSuccess(ShareUtils$ShareChannel channel) {
            WebShareHelper.this.report(channel, 1);
        }

        @Override
        public void onCancel(ShareUtils$ShareChannel channel) {
            WebShareHelper.this.report(channel, 0);
        }

        @Override
        public void onError(ShareUtils$ShareChannel channel, int errorCode, String exception) {
            WebShareHelper.this.report(channel, 0);
        }
    };

    void report(ShareUtils$ShareChannel channel, int result) {
        try {
            JSONObject json = new JSONObject();
            json.put("result", result);
            json.put("shareType", channel == null ? -1 : channel.ordinal());
            if (this.callback != null) {
                this.callback.callback(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
