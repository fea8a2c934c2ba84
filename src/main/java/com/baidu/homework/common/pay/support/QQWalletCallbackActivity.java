/*
 * Hands each launching or new intent to payApi, with this activity as listener. The callback
 * forwards the response to PayInstance.handleQQPayResult, then finishes.
 */
package com.baidu.homework.common.pay.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.pay.PayInstance;
import com.tencent.a.a.a.b;
import com.tencent.a.a.a.c;

public class QQWalletCallbackActivity extends Activity implements b {
    com.tencent.a.a.a.a payApi;
    String appId = "YOUR_QQ_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payApi = c.a(this,appId);
        payApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() would still return the first intent.
        setIntent(intent);
        payApi.a(intent, this);
    }


    @Override
    public void a(com.tencent.a.a.b.a.b resp) {
        PayInstance.getInstance().handleQQPayResult(resp);
        // The activity closes after every callback, whatever the response.
        finish();
    }
}
