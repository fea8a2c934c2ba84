/*
 * Turns the manager's delayed messages into actions on the main looper. MSG_RECONNECT and
 * MSG_LooP_OBTAIN_LCS_CONFIG carry an "appId#secondId" string and request the config again, while
 * MSG_DISCONNECT tells the listener. It reads and advances the manager's lcsLoopIndex directly,
 * sharing the retry schedule with startReRequestLcsConfig.
 */
package com.baidu.homework.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.log.LiveLogger;

class LcsManagerHandler extends Handler {
    final LcsManager manager;

    LcsManagerHandler(LcsManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case LcsManager.MSG_RECONNECT:
                String message = (String) msg.obj;
                ImLogger.debug("LcsManager.handleMessage MSG_RECONNECT = ["
                        + message + "]" + " mAppId=[" + manager.appId + "]");
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // Splits at the first '#'. For example, "fudao#{...}" gives "fudao" and the JSON,
                // which keeps any further '#'.
                String appId = message.substring(0, message.indexOf("#"));
                String secondId = message.substring(message.indexOf("#") + 1);
                //取lcsConfig,如果appId没有被覆盖还是自己，就重连
                if (appId.equals(manager.appId)) {
                    manager.requestLcsConfig(appId, secondId);
                }

                //上面重试完毕后需要开启延迟大循环唤醒
                manager.startReRequestLcsConfig(appId, secondId);
                break;
            case LcsManager.MSG_DISCONNECT:
                if (null != manager.listener) {
                    manager.listener.onDisconnected();
                }
                break;
            case LcsManager.MSG_LooP_OBTAIN_LCS_CONFIG:
                int max = manager.retryDelays.length;
                String appSecondId = (String) msg.obj;
                if (manager.lcsLoopIndex >= max) {
                    manager.lcsLoopIndex = 0;
                }
                LiveLogger.debug("LcsManager.handleMessage MSG_LOOP_OBTAIN_LCS_CONFIG obj=["
                        + appSecondId + "] lcsLoopIndex=[" + manager.lcsLoopIndex + "] time=["
                        + manager.retryDelays[manager.lcsLoopIndex] + "]");
                // An empty payload sends no request, but the next message is still scheduled.
                if (!TextUtils.isEmpty(appSecondId)) {
                    String loopAppId = appSecondId.substring(0, appSecondId.indexOf("#"));
                    String loopSecondId = appSecondId.substring(appSecondId.indexOf("#") + 1);
                    manager.requestLcsConfig(loopAppId, loopSecondId);
                }
                //因为每次只是延迟一次msg，并没有做循环，所以需要手动维护即将执行的msg;
                manager.handler.removeMessages(LcsManager.MSG_LooP_OBTAIN_LCS_CONFIG);
                final Message nextMsg = manager.handler.obtainMessage();
                nextMsg.what = LcsManager.MSG_LooP_OBTAIN_LCS_CONFIG;
                nextMsg.obj = appSecondId;
                manager.handler.sendMessageDelayed(nextMsg, manager.retryDelays[manager.lcsLoopIndex]);
                manager.lcsLoopIndex++;
                break;
            default:
                break;
        }
    }
}
