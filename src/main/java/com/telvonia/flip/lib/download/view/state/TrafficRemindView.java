/*
 * Mobile-data reminder panel: a button shows a six-second countdown, and when either the countdown
 * ends or the user taps the button, the panel hides and downloading resumes. Both paths go through
 * dismiss, which updates the activity state, detaches this panel from the manager and restarts the
 * download. release stops the countdown and drops the view tree and references.
 */
package com.telvonia.flip.lib.download.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.download.DownType;
import com.telvonia.flip.lib.download.DownLoadViewManager;
import com.telvonia.flip.lib.download.view.DownloadStateView;
import com.telvonia.flip.lib.util.CountDownHelper;
import com.telvonia.flip.lib.util.CountDownListener;
import com.telvonia.flip.lib.util.LiveLogger;

public class TrafficRemindView implements DownloadStateView {

    private ViewGroup rootView;
    Button continueButton;
    private CountDownHelper countdown;
    private LiveBaseActivity activity;
    private DownLoadViewManager callback;

    public TrafficRemindView(LiveBaseActivity activity, DownLoadViewManager callback) {
        this.callback = callback;
        this.activity = activity;
        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_live_down_traffic_remind_layout, null);
        continueButton = (Button) rootView.findViewById(R.id.hx_live_down_traffic_bt);

        countdown = new CountDownHelper();
        countdown.setListener(new CountDownListener() {
            @Override
            public void onTick(long t, String time) {
                // The label is rebuilt on every tick from t, the remaining count passed in by
                // CountDownHelper.
                continueButton.setText("继续加载(" + t + ")");
            }

            @Override
            public void onFinish() {
                LiveLogger.logDebug("LiveDown 4G提示view，隐藏...");
                dismiss();
            }
        });
        // 6 * 1000 = 6000 ms, so the reminder dismisses itself after six seconds unless the button
        // is tapped first.
        countdown.start(6 * 1000);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both the countdown end and the button lead here. detachView releases this view, which nulls
     * callback, so the manager is kept in a local for restartDownload.
     */
    final void dismiss() {
        rootView.setVisibility(View.GONE);
        activity.updateState(-1);
        DownLoadViewManager manager = callback;
        manager.detachView(TrafficRemindView.this);
        manager.restartDownload();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public DownType getType() {
        return DownType.TRAFFIC_REMAIND;
    }

    /**
     * Progress is ignored; this panel shows no download progress.
     */
    @Override
    public void setProgress(int percent) {

    }

    @Override
    public void release() {
        LiveLogger.logDebug("LiveDown 4G提示view，资源释放...");
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
        // Releasing the countdown keeps onFinish from later calling dismiss on a released panel,
        // whose rootView and callback are null.
        if (countdown != null) {
            countdown.release();
            countdown = null;
        }
        callback = null;
        activity = null;
    }
}
