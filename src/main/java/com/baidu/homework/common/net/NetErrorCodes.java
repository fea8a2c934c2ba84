package com.baidu.homework.common.net;

import android.text.TextUtils;

/**
 * An error of a request: the server's errNo with its text, or a transport failure (negative
 * numbers). Known numbers always map to the one constant below, so callers compare with ==.
 */
public class NetErrorCodes {
    public static final NetErrorCodes NETWORK_ERROR = new NetErrorCodes(-1, "网络连接失败，请检查网络");
    public static final NetErrorCodes TIMEOUT = new NetErrorCodes(-2, "网络超时，请稍后重试");
    public static final NetErrorCodes LOGIN_REQUIRED = new NetErrorCodes(3, "请先登录");
    public static final NetErrorCodes NOT_LOGGED_IN = LOGIN_REQUIRED;
    public static final NetErrorCodes UNAUTHORIZED = LOGIN_REQUIRED;
    public static final NetErrorCodes SESSION_EXPIRED = new NetErrorCodes(4, "登录已过期，请重新登录");
    public static final NetErrorCodes LOGIN_EXPIRED = SESSION_EXPIRED;
    public static final NetErrorCodes RELOGIN_REQUIRED = new NetErrorCodes(5, "账号已在其他设备登录，请重新登录");
    public static final NetErrorCodes RELOGIN_RETRY_ERROR = new NetErrorCodes(6, "请求失败，请重试");
    public static final NetErrorCodes NEED_RETRY = RELOGIN_RETRY_ERROR;
    public static final NetErrorCodes ANTISPAM_ERROR = new NetErrorCodes(7, "请求过于频繁，请稍后再试");
    public static final NetErrorCodes ANTI_SPAM = ANTISPAM_ERROR;
    public static final NetErrorCodes SILENT_ERROR = new NetErrorCodes(8, "操作失败");
    public static final NetErrorCodes ERROR_PHONE_FORMAT = new NetErrorCodes(21001, "手机号格式不正确");
    public static final NetErrorCodes PASSWORD_ERROR = new NetErrorCodes(21002, "密码错误");
    public static final NetErrorCodes PHONE_INVALID_EXIST = new NetErrorCodes(21004, "该手机号已注册");

    private static final NetErrorCodes[] KNOWN = {NETWORK_ERROR, TIMEOUT, LOGIN_REQUIRED, SESSION_EXPIRED,
            RELOGIN_REQUIRED, RELOGIN_RETRY_ERROR, ANTISPAM_ERROR, SILENT_ERROR, ERROR_PHONE_FORMAT,
            PASSWORD_ERROR, PHONE_INVALID_EXIST};

    private final int errorNo;
    private final String errorInfo;

    private NetErrorCodes(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    /** A code of its own, never one of the constants. */
    public static NetErrorCodes create(int errorNo, String errorInfo) {
        return new NetErrorCodes(errorNo, TextUtils.isEmpty(errorInfo) ? "服务器错误(" + errorNo + ")" : errorInfo);
    }

    /** The constant for a known errNo, else a code carrying the server's text. */
    public static NetErrorCodes fromResponse(int errorNo, String errorInfo) {
        for (NetErrorCodes code : KNOWN) {
            if (code.errorNo == errorNo) {
                return code;
            }
        }
        return create(errorNo, errorInfo);
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getMessage() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return errorNo + ":" + errorInfo;
    }
}
