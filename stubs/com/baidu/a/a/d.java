package com.baidu.a.a;

import java.util.Map;

/**
 * Stand-in for the callback interface of the analytics SDK (see a): it receives one record.
 */
public interface d {
    void a(Map<String, Object> data);
}
