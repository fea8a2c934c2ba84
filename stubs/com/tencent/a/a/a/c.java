/*
 * Stand-in for the QQ wallet pay SDK (not served): the factory of the pay API. This host has no
 * mobile QQ, so the API reports it as not installed and sends nothing: every QQ wallet payment
 * answers unpaid. A result intent is read as the SDK's callback: "retCode" (default -1, cancelled)
 * and "retMsg" extras.
 */
package com.tencent.a.a.a;

import android.content.Context;
import android.content.Intent;

public class c {
    public static a a(Context context, String appId) {
        return new a() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(String api) {
                return false;
            }

            @Override
            public boolean a(com.tencent.a.a.b.b.a request) {
                return false;
            }

            @Override
            public boolean a(Intent intent, b listener) {
                if (intent == null || listener == null) {
                    return false;
                }
                com.tencent.a.a.b.b.b response = new com.tencent.a.a.b.b.b();
                response.c = intent.getIntExtra("retCode", -1);
                response.d = intent.getStringExtra("retMsg") == null ? "" : intent.getStringExtra("retMsg");
                response.e = "pay";
                listener.a(response);
                return true;
            }
        };
    }
}
