/*
 * Stand-in for the QQ wallet pay SDK (not served by any registry): the pay API that the app calls
 * (installed check, API support check, pay request, result intent). Payments are never made here.
 */
package com.tencent.a.a.a;

import android.content.Intent;

public interface a {
    // is mobile QQ installed
    boolean a();

    // does mobile QQ support this API
    boolean a(String api);

    // send a request to mobile QQ
    boolean a(com.tencent.a.a.b.b.a request);

    // read the result that mobile QQ hands back
    boolean a(Intent intent, b listener);
}
