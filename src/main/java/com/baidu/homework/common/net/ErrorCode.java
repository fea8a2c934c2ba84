package com.baidu.homework.common.net;

/**
 * Error codes the client itself raises.
 */
public class ErrorCode {
    /** A request the client could not build or send. */
    public static final NetErrorCodes CLIENT_ERROR = NetErrorCodes.create(-3, "请求失败");
}
