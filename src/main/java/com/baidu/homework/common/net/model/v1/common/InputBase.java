package com.baidu.homework.common.net.model.v1.common;

import java.util.Map;

/**
 * A request to the server: its path (or full URL), its method (Request.Method: 0 GET, 1 POST), the
 * class its reply's data is parsed into (String for the raw reply) and its parameters.
 * NetRequestHelper sends it.
 */
public abstract class InputBase {
    public Class<?> __aClass;

    public String __url;

    public int __method;

    /** When set, the last reply is kept and handed to NetResponseListener.onCacheResponse first. */
    public boolean __needCache;

    public abstract Map<String, Object> getParams();
}
