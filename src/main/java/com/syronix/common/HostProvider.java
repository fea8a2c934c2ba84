package com.syronix.common;

import android.app.Activity;

/**
 * What the host app tells the shared web code: its server, the activity on top, cookies and
 * request signatures.
 */
public interface HostProvider {
    String getHost();

    Activity getTopActivity();

    String getCookie(String stamp);

    String getSign(String data);
}
