/*
 * Declares reporting hooks: named events whose variadic data is passed as alternating key and
 * value strings, status maps, version id and unread count.
 */
package com.baidu.homework.imsdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * im 上报接口类
 */

public interface ImReporter {
    void reportEvent(String name, String... data);
    void reportReadStatus(HashMap<Long, Integer> status);
    void reportMessageStatus(HashMap<Long, Integer> status, ArrayList<String> didsStatusNotSend);
    long getCurrentVersionId();
    int getUnreadCount();
}
