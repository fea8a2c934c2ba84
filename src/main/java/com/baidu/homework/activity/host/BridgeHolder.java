/*
 * Builds one CommonBridge, wired to AppHost and LoginState, on the first call and returns that
 * same instance on every later call.
 */
package com.baidu.homework.activity.host;

import com.syronix.common.CommonBridge;

public class BridgeHolder {
    private static CommonBridge sharedBridge = null;

    public static CommonBridge getSharedBridge() {
        if (sharedBridge == null) {
            sharedBridge = new CommonBridge(new AppHost(), new LoginState());
        }

        return sharedBridge;
    }
}
