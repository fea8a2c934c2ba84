/*
 * Hosts the full-screen courseware download page: onCreate reads the room parameters from the
 * intent, builds a DownLoadPresenter and a DownLoadViewManager, and schedules loading 1500 ms
 * later. Every presenter callback is turned into a message on a main-looper handler, so the view
 * manager is only touched on the main thread and only after onCreate has finished. Back or the
 * title's left button asks before leaving, switching to mobile data without Wi-Fi pauses the
 * download behind a traffic prompt, and statistics events mark page entry, errors, exit requests
 * and time spent.
 */
package com.telvonia.flip.lib.download;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.widget.SafeHandler;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

public class LiveDownLoadActivity extends LiveBaseActivity {
    DownLoadViewManager viewManager;
    DownLoadPresenter presenter;
    LiveRoomParams roomInfo;
    private FrameLayout rootLayout;

    /**
     * Set only by recordErrorState, it picks which exit event reportExit sends.
     */
    private boolean downloadStarted = false;
    private long startTime = 0; // 进入资源下载页面的起始时间

    /**
     * Codes 65537, 256 and 257, sent for download success, unzip progress and unzip completion,
     * land in default and change nothing; only code 65536 updates progress on screen.
     */
    SafeHandler uiHandler = new SafeHandler(Looper.getMainLooper(),new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 65536:
                    // arg1 holds the download percent cut to an int, e.g. 99.7 becomes 99.
                    int progress = msg.arg1;
                    viewManager.updateProgress(progress);
                    break;
                case 65552:
                    viewManager.showDownError();
                    recordErrorState();
                    break;
                // 273 comes from the presenter's onFailed.
                case 273:
                    viewManager.showUnzipError();
                    recordErrorState();
                    break;
                // 4369 comes from onEnterFailed.
                case 4369:
                    viewManager.showRequestError();
                    recordErrorState();
                    break;

                case 69888:
                    // Runs 1500 ms after onCreate; a null roomInit makes loadData return without
                    // loading, and a page already closing (its presenter released) loads nothing.
                    if (!isFinishing()) {
                        presenter.loadData(roomInfo.roomInit);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

    });

    /**
     * 记录状态并上报统计
     */
    final void recordErrorState() {
        // After any error the exit event becomes HX_N12_2_2 instead of HX_N19_1_2.
        downloadStarted = true;
        if (roomInfo != null && roomInfo.roomInit != null) {
            int liveId = roomInfo.liveId;
            int courseId = roomInfo.roomInit.courseId;

            // A failing stat call is swallowed here, so it cannot break the handler's message
            // handling.
            try {
                StatManager.sendEventParams("HX_N12_0_1", "courseID", courseId + "", "liveId", liveId + "");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, laid out past screen limits and kept awake while the page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.hx_download_activity_layout);
        startTime = System.currentTimeMillis();
        setTitleLineVisible(false);

        // bindViews must run first: initPresenter passes rootLayout to the view manager.
        bindViews();
        // initPresenter also fills roomInfo, which the entry stat below needs.
        initPresenter();

        // 统计
        if (roomInfo != null && roomInfo.roomInit != null) {
            StatManager.sendEventParams("HX_N19_0_1", "courseID", roomInfo.roomInit.courseId + "", "liveId", roomInfo.liveId + "");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.hx_live_down_root);

    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // Only mobile data without Wi-Fi triggers the prompt and pause; regaining Wi-Fi does not
        // resume the download here.
        if (NetworkUtils.isMobileConnected() && !NetworkUtils.isWifiConnected()) {
            LiveLogger.logDebug("LiveDown  4g下载... ");
            viewManager.showTrafficRemind();
            if (presenter != null) {
                presenter.pauseDownload();
            }
        }
    }

    private void initPresenter() {
        Intent intent = getIntent();
        roomInfo = LiveRoomParams.fromIntent(intent);
        // The presenter constructor already sends the device report, before the listener below is
        // set.
        presenter = new DownLoadPresenter(this, roomInfo);

        presenter.setListener(new DownLoadListener() {
            @Override
            public void onProgress(float progress) {
                // Posting through uiHandler runs the view update on the main looper whatever
                // thread calls back.
                Message msg = Message.obtain();
                msg.what = 65536;
                msg.arg1 = (int) progress;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String msg) {
                uiHandler.sendEmptyMessage(65537);
            }

            @Override
            public void onDownloadError(String msg) {
                uiHandler.sendEmptyMessage(65552);
            }

            @Override
            public void onUnzipProgress(long progress) {
                Message msg = Message.obtain();
                msg.what = 256;
                msg.arg1 = (int) progress;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onUnzipped() {
                uiHandler.sendEmptyMessage(257);
            }

            @Override
            public void onFailed(String msg) {
                uiHandler.sendEmptyMessage(273);
            }

            @Override
            public void onEnterFailed() {
                uiHandler.sendEmptyMessage(4369);
            }
        });

        // Loading waits 1500 ms; by then viewManager, created just below, is ready for callbacks.
        uiHandler.sendEmptyMessageDelayed(69888, 1500);

        viewManager = new DownLoadViewManager(presenter, rootLayout);
        viewManager.showLoading(false);
    }

    @Override
    public void onBackPressed() {
        // The exit event is sent on every press, before the user picks either dialog button.
        showExitDialog();
        reportExit();
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // Same as back: the title bar's left button asks and reports exit.
        showExitDialog();
        reportExit();
    }

    /**
     * 退出统计
     */
    private void reportExit() {
        if (roomInfo != null && roomInfo.roomInit != null) {
            StatManager.sendEventParams(downloadStarted ? "HX_N12_2_2" : "HX_N19_1_2",
                    "courseID", roomInfo.roomInit.courseId + "", "liveId", roomInfo.liveId + "");
        }
    }

    /**
     * 弹退出框
     */
    private void showExitDialog() {
        if (isFinishing()) {
            return;
        }
        // The positive button finishes the page; the negative one only has its skin set below.
        MDialog dialog = new MDialogBuilder(this)
                .content("正在下载课件，是否要退出").negativeText("取消").positiveText("退出")
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction which) {
                        LiveLogger.logDebug("正在下载课件，是否要退出");
                        finish();
                    }
                })
                .build();
        // common skin dialog btn
        dialog.getActionButton(DialogAction.NEGATIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_nbt);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextColor(getResources().getColorStateList(R.color.common_alter_dialog_left_text_color));
        dialog.getActionButton(DialogAction.POSITIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_pbt);
        dialog.getActionButton(DialogAction.POSITIVE).setTextColor(getResources().getColorStateList(R.color.common_alter_dialog_right_text_color));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // startTime is set in onCreate, so the duration event, in milliseconds since entry, is
        // sent once the page was created.
        if (startTime > 0) {
            StatManager.sendEventTag("HX_N19_0_7", "duration", "" + (System.currentTimeMillis() - startTime));
        }

    }


}
