package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.ErrorListener;
import com.baidu.homework.common.net.NetError;
import com.telvonia.flip.lib.util.LiveLogger;

class MediaSequenceManager$3 extends ErrorListener {
    final MediaSequenceManager owner;

    MediaSequenceManager$3(MediaSequenceManager mediasequencemanager) {
        super();
        owner = mediasequencemanager;
    }

    @Override
    public void onErrorResponse(NetError error) {
        LiveLogger.logDebug((new StringBuilder()).append("\u91CD\u4F20\u4FE1\u4EE4\u8BF7\u6C42\u5931\u8D25:").append(error.toString()).toString());
    }
}
