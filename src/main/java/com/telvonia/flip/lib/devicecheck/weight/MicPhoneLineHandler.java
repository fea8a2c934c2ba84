/*
 * Runs a redraw loop for a MicPhoneLineView on the main looper: startSending sets a running flag
 * and queues message 1118209 after 100 ms, and each such message, while running, queues the next
 * and invalidates the view. stopSending clears the flag and removes queued messages, ending the
 * loop.
 */
package com.telvonia.flip.lib.devicecheck.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvonia.flip.lib.util.LiveLogger;

import java.lang.ref.WeakReference;

class MicPhoneLineHandler extends Handler {

    private boolean isRunning = false;


    /**
     * Weak, so pending messages do not keep the view reachable; once it is gone the loop stops
     * re-queuing.
     */
    private WeakReference<MicPhoneLineView> viewRef;


    public MicPhoneLineHandler(Context context, MicPhoneLineView view) {
        super(context.getMainLooper());
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        LiveLogger.logDebug("MicPhoneLineView  msg....." + isRunning);

        MicPhoneLineView view = viewRef.get();

        if (view == null || !isRunning) {
            return;
        }

        switch (msg.what) {
            // 动画切换
            case 1118209:
                sendEmptyMessageDelayed(1118209, 100); // 发送延长消息
                break;

            default:
                break;
        }


        view.invalidate();

    }

    /**
     * 发送消息：延迟100毫秒后发送刷新消息
     */
    public void startSending() {
        isRunning = true;

        LiveLogger.logDebug("MicPhoneLineView  开始发送消息....");
        sendEmptyMessageDelayed(1118209, 100);
    }

    /**
     * 停止并清空handler 回收资源
     */
    public void stopSending() {
        LiveLogger.logDebug("MicPhoneLineView  移除录音消息handle....");
        isRunning = false;
        removeMessages(1118209);
    }
}
