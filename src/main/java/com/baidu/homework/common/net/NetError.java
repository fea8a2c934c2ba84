package com.baidu.homework.common.net;

import com.android.volley.VolleyError;

/**
 * What a NetErrorListener receives: the error code and the failure behind it.
 */
public class NetError extends Exception {
    private final NetErrorCodes errorCode;

    public NetError(NetErrorCodes errorCode, VolleyError cause) {
        super(errorCode == null ? null : errorCode.getErrorInfo(), cause);
        this.errorCode = errorCode;
    }

    public NetError(NetErrorCodes errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetErrorCodes getErrorCode() {
        return errorCode;
    }
}
