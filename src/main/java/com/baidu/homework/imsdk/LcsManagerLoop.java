/*
 * Re-posts itself every loopDelay ms on the manager's handler. While connected it sends a pull
 * from lastMsgVersionId once pullInterval has passed since lastPullTime; otherwise it only logs.
 */
package com.baidu.homework.imsdk;

import com.baidu.homework.imsdk.common.ImLogger;

class LcsManagerLoop implements Runnable {
    final LcsManager manager;

    LcsManagerLoop(LcsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isConnected()) {
            if (System.currentTimeMillis() - manager.lastPullTime >= manager.pullInterval) {
                PullModel.sendPullCommand(manager.lastMsgVersionId, manager.appId, "loop");
            }
        } else {
            ImLogger.debug("LcsManager.run 拉取消息发送失败,因没现在没有连上长连接;");
        }
        manager.handler.postDelayed(this, manager.loopDelay);
    }
}
