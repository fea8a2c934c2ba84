/*
 * Progress panel shown while courseware downloads: it inflates a layout with a looping frame
 * animation, a progress bar, a percent label and a rotating tip line. The constructor creates a
 * TipRotateHandler before initView, which posts the first tip change after 3 seconds; the handler
 * then reads tipIndex, tips and tipText directly, so those fields are package-visible. setProgress
 * feeds the bar and label and starts a flower animation once progress reaches 100, and release
 * stops animations, cancels the rotation and drops references.
 */
package com.telvonia.flip.lib.download.view.state;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.common.utils.FrameAnimationDrawable;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.download.DownType;
import com.telvonia.flip.lib.download.DownLoadViewManager;
import com.telvonia.flip.lib.download.view.DownloadStateView;
import com.telvonia.flip.lib.util.LiveLogger;

public class LoadingDownView implements DownloadStateView {

    private ViewGroup rootView;
    private ImageView loadingImage;
    private ImageView flowerImage;
    private TextView loadingText, rateText;
    TextView tipText;
    private SeekBar progressBar;
    private FrameAnimationDrawable loadingAnim, flowerAnim;
    private DownLoadViewManager callback;
    private LiveBaseActivity activity;

    /**
     * Starts at 0, so the first rotation after 3 seconds shows tips[1]; TipRotateHandler wraps it
     * back to 0 after the last entry.
     */
    int tipIndex = 0;
    String[] tips = {"上课过程建议关闭其他应用哦～～", "开启手机勿扰模式，上课更专心哦～", "上课的时候尽量避免其他设备占用网络哦～"};
    private TipRotateHandler handler;

    public LoadingDownView(LiveBaseActivity activity, DownLoadViewManager callback) {
        this.callback = callback;
        this.activity = activity;
        // Must exist before initView runs, because initView posts the first rotation message on
        // it.
        handler = new TipRotateHandler(activity, LoadingDownView.this);
        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_live_down_loading_layout, null);
        loadingImage = (ImageView) rootView.findViewById(R.id.hx_live_down_loaing_img);
        flowerImage = (ImageView) rootView.findViewById(R.id.hx_live_down_loaing_flower);
        loadingText = (TextView) rootView.findViewById(R.id.hx_live_down_loaing_tv);
        tipText = (TextView) rootView.findViewById(R.id.hx_live_down_tv2);
        rateText = (TextView) rootView.findViewById(R.id.hx_live_down_rate);
        progressBar = (SeekBar) rootView.findViewById(R.id.hx_live_down_loaing_ps);

        loadingAnim = FrameAnimationDrawable.create(activity, R.drawable.hx_down_load_anim);
        flowerAnim = FrameAnimationDrawable.create(activity, R.drawable.hx_down_flower_anim);
        loadingImage.setImageDrawable(loadingAnim);

        loadingAnim.start();

        // Starts the tip rotation: message 10 is delivered after 3000 ms and handled by
        // TipRotateHandler.
        handler.sendEmptyMessageDelayed(10, 3000);
        // Consuming every touch keeps the user from dragging the SeekBar, so progress changes only
        // through setProgress.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        rateText.setText(percent + "%");
        // At 100 or above the flower animation is shown; the isRunning check keeps repeated 100%
        // updates from restarting it.
        if (percent >= 100) {
            if (!flowerAnim.isRunning()) {
                flowerImage.setVisibility(View.VISIBLE);
                flowerImage.setImageDrawable(flowerAnim);
                flowerAnim.start();
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public DownType getType() {
        return DownType.LOADING;
    }

    @Override
    public void release() {
        LiveLogger.logDebug("LiveDown 下载view 释放资源...");
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.stop();
            loadingAnim = null;
        }
        if (flowerAnim != null && flowerAnim.isRunning()) {
            flowerAnim.stop();
            flowerAnim = null;
        }
        // Removing message 10 ends the tip rotation, since each handled message posts the next
        // one.
        if (handler != null) {
            handler.removeMessages(10);
            handler = null;
        }
        callback = null;
        activity = null;
    }
}
