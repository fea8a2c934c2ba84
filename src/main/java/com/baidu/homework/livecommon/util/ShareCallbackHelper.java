/*
 * Turns share outcome events into JSON results for a ResultCallback. The shareListener field maps
 * each channel to a numeric shareType and each outcome to a result flag, and reportResult builds
 * the object and delivers it. Hand shareListener to the code that performs the share, and the
 * callback given to the constructor receives each report.
 */
package com.baidu.homework.livecommon.util;

import android.util.Log;

import com.baidu.homework.base.ResultCallback;

import org.json.JSONObject;

public class ShareCallbackHelper {
    ResultCallback<JSONObject> callback;

    public ShareCallbackHelper(ResultCallback<JSONObject> callback) {
        this.callback = callback;
    }

    /**
     * Channel codes are QQ_FRIEND 0, QQ_CIRCLE 1, WEIXIN_FRIEND 2, WEIXIN_CIRCLE 3 and WEIBO 4;
     * any other channel reports nothing; success sends result 1.
     */
    public ShareListener shareListener = new ShareListener() {
        // Starting a share reports nothing; only the final outcome is sent.
        @Override
        public void onShareStart(Channel channel) {

        }

        @Override
        public void onShareSuccess(Channel channel) {
            switch (channel) {
                case WEIBO:
                    reportResult(4, 1);
                    break;
                case QQ_CIRCLE:
                    reportResult(1, 1);
                    break;
                case QQ_FRIEND:
                    reportResult(0, 1);
                    break;
                case WEIXIN_CIRCLE:
                    reportResult(3, 1);
                    break;
                case WEIXIN_FRIEND:
                    reportResult(2, 1);
                    break;
            }
        }

        @Override
        public void onShareCancel(Channel channel) {
            switch (channel) {
                case WEIBO:
                    reportResult(4, 0);
                    break;
                case QQ_CIRCLE:
                    reportResult(1, 0);
                    break;
                case QQ_FRIEND:
                    reportResult(0, 0);
                    break;
                case WEIXIN_CIRCLE:
                    reportResult(3, 0);
                    break;
                case WEIXIN_FRIEND:
                    reportResult(2, 0);
                    break;
            }
        }

        // Failures report result 0 just like cancellations, so the callback sees no difference
        // between them; errorCode and msg are not forwarded.
        @Override
        public void onShareFailed(Channel channel, int errorCode,
                                  String msg) {
            switch (channel) {
                case WEIBO:
                    reportResult(4, 0);
                    break;
                case QQ_CIRCLE:
                    reportResult(1, 0);
                    break;
                case QQ_FRIEND:
                    reportResult(0, 0);
                    break;
                case WEIXIN_CIRCLE:
                    reportResult(3, 0);
                    break;
                case WEIXIN_FRIEND:
                    reportResult(2, 0);
                    break;
            }
        }
    };

    /**
     * A successful WEIBO share produces an object with result 1 and shareType 4. The JSON is also
     * logged, and a null callback only skips delivery. Exceptions from put or from the callback
     * are printed, not propagated.
     */
    final void reportResult(int shareType, int result) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("shareType", shareType);
            Log.e("logger", json.toString());
            if (callback != null) {
                callback.callback(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
