/*
 * Holds the single ConnectionHelper, created when this class first loads.
 */
package com.baidu.homework.imsdk.common.net;

class ConnectionHelperHolder {
    static final ConnectionHelper instance = new ConnectionHelper();
}
