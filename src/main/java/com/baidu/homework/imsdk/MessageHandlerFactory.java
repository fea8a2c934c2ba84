/*
 * Picks the task handler for an entrance: "im" gets ImTaskDispatcher, an empty entrance gets null,
 * and any other value, "fudao" included, gets FudaoMessageHandler.
 */
package com.baidu.homework.imsdk;

import android.text.TextUtils;

class MessageHandlerFactory {
    public static ImTaskHandler createHandler(String entrance) {
        if (TextUtils.isEmpty(entrance)) {
            return null;
        }
        if (entrance.equals("im")) {
            return ImTaskDispatcher.getInstance();
        }
        if (entrance.equals("fudao")) {
            return FudaoMessageHandler.getInstance();
        }
        return FudaoMessageHandler.getInstance();
    }
}
