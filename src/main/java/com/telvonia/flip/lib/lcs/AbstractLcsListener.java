/*
 * Defines a message listener base class that unpacks each non-null LcsMessage into its sign
 * number, message id, text and extra value, and passes them to onLcsMessage.
 */
package com.telvonia.flip.lib.lcs;

import com.baidu.homework.livecommon.model.LcsMessage;
import com.telvonia.flip.lib.util.LiveLogger;

public abstract class AbstractLcsListener implements MessageListener {

    public abstract boolean shouldHandle(int signNo);

    public abstract int[] getSignIds();

    public abstract void onLcsMessage(int signNo, long messageId, String msg, long liveId);

    @Override
    public void onMessage(LcsMessage model) {
        if (model != null) {
            LiveLogger.logDebug("收到长连接信令: model = " + model);
            onLcsMessage(model.type, model.id, model.msg, model.extra);
        }
    }
}
