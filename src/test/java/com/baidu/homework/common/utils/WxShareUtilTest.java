/*
 * Checks that WeChat's answer to a share, handed to WXEntryActivity.onResp, reaches the
 * ProgressCallback of the WxShareUtil registered through WXEntryActivity.setShareUtil. Each of
 * three answer codes gets a fresh util, and every callback appends to one shared list, so a single
 * assertion checks both the mapping and the order.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;


import com.telvonia.flip.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer to a share (through WXEntryActivity, as the served SDK hands it on) reaches the share's callback. */
@RunWith(RobolectricTestRunner.class)
public class WxShareUtilTest {

    /**
     * Shared by every callback built in share(): "ok" per success, and the decimal text of
     * whatever code onError receives per error.
     */
    private final List<String> results = new ArrayList<>();

    private WxShareUtil share() {
        WxShareUtil util = new WxShareUtil();
        util.setCallback(new ProgressCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onError(int code) {
                results.add(String.valueOf(code));
            }
        });
        return util;
    }

    @Test
    public void weChatAnswerMapsToSuccessCancelOrError() {
        for (int code : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            // A new util is registered before each activity is built, so each answer reaches its
            // own callback while all of them write to the same list.
            WXEntryActivity.setShareUtil(share());
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = code;
            Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        }
        // The order follows the loop: success first, then the two failures as the codes onError
        // was given, which need not equal the SDK's raw error codes.
        assertEquals("[ok, -3, -4]", results.toString());
    }
}
