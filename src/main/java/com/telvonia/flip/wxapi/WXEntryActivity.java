package com.telvonia.flip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.pay.PayInstance;
import com.baidu.homework.common.utils.WxShareUtil;
import com.telvonia.flip.common.FlipConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with the answer to a share; the answer goes to the WxShareUtil that
 * sent the request (set before the request goes out), then the activity closes. The answer to a
 * payment (opened as WXPayEntryActivity) goes to PayInstance.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static WxShareUtil shareUtil;

    private IWXAPI api;

    public static void setShareUtil(WxShareUtil util) {
        shareUtil = util;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, FlipConstants.WX_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayInstance.getInstance().handleWXPayResult(resp);
            finish();
            return;
        }
        WxShareUtil util = shareUtil;
        shareUtil = null;
        if (util != null) {
            util.onShareStatus(resp.errCode, resp.transaction);
        }
        finish();
    }
}
