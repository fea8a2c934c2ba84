/*
 * Runs on the AudioEngineThread looper and turns each queued Message back into a call of the
 * matching AudioEngineThread method, which now runs on its own thread and does the work instead of
 * queuing again. The what codes and payload shapes must match those the sending methods build;
 * unknown codes are ignored, and after release every message is only logged.
 */
package com.telvonia.flip.lib.plugin.video.engine.core;

import android.os.Handler;
import android.os.Message;

import com.telvonia.flip.lib.util.LiveLogger;

final class EngineMessageHandler extends Handler {

    private AudioEngineThread engine;

    EngineMessageHandler(AudioEngineThread e) {
        this.engine = e;
    }

    public void release() {
        this.engine = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages queued before exit released the handler end here.
        if (this.engine == null) {
            LiveLogger.logDebug("handler is already released! " + msg.what);
            return;
        }

        switch (msg.what) {
            case 8208: {

                // The one-element array built by joinChannel; arg1 carries the uid.
                String[] data = (String[]) msg.obj;
                this.engine.joinChannel(data[0], msg.arg1);

                break;
            }

            case 8209: {

                String channel = (String) msg.obj;
                this.engine.leaveChannel(channel);

                break;
            }
            case 1048583:

                this.engine.joinSubChannel((String) msg.obj, msg.arg1);

                break;
            case 1048584:

                this.engine.leaveSubChannel();

                break;
            case 8212: {

                // Element 0 is the boolean start and element 1 is the int uid, matching preview.
                Object[] data = (Object[]) msg.obj;
                this.engine.preview((boolean) data[0], (int) data[1]);

                break;
            }

            case 4112:

                this.engine.exit();

                break;
        }
    }
}
