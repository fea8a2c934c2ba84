package com.baidu.a.a;

import java.util.Map;

/**
 * Stand-in for the callback interface of the analytics SDK (see Analytics): it receives one record.
 */
public interface AnalyticsCallback {
    void onData(Map<String, Object> data);
}
