/*
 * Handler that rotates the loading panel's tip text: each message 10 advances
 * LoadingDownView.tipIndex, wrapping to 0 past the last tip, and posts itself again 3 seconds
 * later, so the cycle runs until the view removes message 10.
 */
package com.telvonia.flip.lib.download.view.state;

import android.os.Message;

import com.baidu.homework.livecommon.base.ActivityHandler;
import com.baidu.homework.livecommon.base.LiveBaseActivity;

class TipRotateHandler extends ActivityHandler {
    private LoadingDownView view;

    public TipRotateHandler(LiveBaseActivity activity, LoadingDownView view) {
        super(activity);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getActivity() != null) {
            switch (msg.what) {
                case 10:
                    view.tipIndex++;
                    if (view.tipIndex > view.tips.length - 1) view.tipIndex = 0;
                    view.tipText.setText(view.tips[view.tipIndex]);
                    sendEmptyMessageDelayed(10, 3000);
                    break;
            }
        }
    }
}
