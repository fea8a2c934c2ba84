package com.telvonia.flip.lib.plugin.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonia.flip.lib.lcs.MessageDispather;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;

/**
 * Runs on the main looper, so messages reach MessageDispather on the main thread whichever thread
 * called onMessage.
 */
class MediaSequenceManager$1 extends Handler {
    final MediaSequenceManager owner;

    MediaSequenceManager$1(MediaSequenceManager mediasequencemanager, Looper looper) {
        super(looper);
        owner = mediasequencemanager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // what 1 carries a MediaMessage; other codes fall through untouched.
            case 1:
                if (MessageDispather.getInstance() != null) {
                    MessageDispather.getInstance().onMediaMessage((MediaMessage) message.obj);
                }
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
