/*
 * Shows an end-of-class panel with a looping animation and a countdown, and exits the room when
 * the countdown finishes. Construction inflates the panel and wires the countdown listener. It
 * also hands a cleanup task straight to a single-thread executor, which deletes this lesson's
 * download and unzip folders and its PPT trace. The countdown does not run until
 * setCountdownSeconds is called. show() attaches the panel and starts the animation, and hide()
 * stops the animation, releases the countdown and shuts the executor down.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.utils.FrameAnimationDrawable;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.FileUtils;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatus;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusPlugin;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusView;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTTraceUtil;
import com.telvonia.flip.lib.util.CountDownHelper;
import com.telvonia.flip.lib.util.CountDownListener;
import com.telvonia.flip.lib.util.LiveLogger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExitRoomView implements LessonStatusView {

    private LiveBaseActivity activity;
    private ViewGroup contentRoot;
    private ImageView loadingImage;
    TextView tipText;
    private FrameAnimationDrawable loadingAnim;
    private ViewGroup exitRoomView;
    private CountDownHelper countDown;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Default countdown length of 61 seconds, kept when setCountdownSeconds gets zero or a
     * negative value.
     */
    private long timeoutMs = 61 * 1000;

    private Runnable clearTask;

    /**
     * Nothing else in this class starts the countdown, so the panel shows no ticking text until
     * this is called. For example, 30 gives timeoutMs 30000, while 0 keeps the previous value,
     * such as the default 61000. After hide() the countdown is null and the call only updates
     * timeoutMs.
     */
    public void setCountdownSeconds(int seconds) {
        if (seconds > 0) {
            timeoutMs = seconds * 1000;
        }
        if (countDown != null) {
            countDown.start(timeoutMs);
        }
    }

    LessonStatusPlugin plugin;

    public ExitRoomView(LessonStatusPlugin lessonStatusPlugin) {
        this.plugin = lessonStatusPlugin;
        activity = lessonStatusPlugin.getInputConfig().activity;
        initView();
    }

    private void initView() {
        contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        exitRoomView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_live_exit_room_layout,null);
        tipText = (TextView) exitRoomView.findViewById(R.id.hx_live_exit_room_tv);
        loadingImage = (ImageView) exitRoomView.findViewById(R.id.hx_live_exti_room_img);

        // 倒计时结束后退出教室
        countDown = new CountDownHelper();
        countDown.setListener(new CountDownListener() {
            @Override
            public void onTick(long remainingMs, String formattedText) {
                // The remaining time is appended as raw milliseconds, not as the formatted text
                // the helper also passes.
                tipText.setText("课程已结束，即将退出教室 " + remainingMs);
            }

            @Override
            public void onFinish() {
                // Clearing plugin after the exit request makes a second finish callback a no-op.
                if (null != plugin) {
                    plugin.removeView(ExitRoomView.this);
                    plugin.getRequest().exitRoom();
                    plugin = null;
                }
            }
        });

        // 下课后在后台清除本节课的下载与解压文件
        clearTask = new Runnable() {
            @Override
            public void run() {
                LiveLogger.logDebug("lessonStatus LiveExitRoomView  -------  下课,开始清除文件... -------");
                // The lesson id used for both folder paths and the trace is the input config's
                // position.
                int lessonId = plugin.getInputConfig().position;
                File downDir = new File(DownLoadPaths.getDownDir(lessonId));
                File unzipDir = new File(DownLoadPaths.getUnzipDir(lessonId));
                FileUtils.delete(downDir);
                FileUtils.delete(unzipDir);
                PPTTraceUtil.clearTrace(lessonId);
                LiveLogger.logDebug("lessonStatus LiveExitRoomView ------- 下课,清除文件完成...  -------");
            }
        };
        // The cleanup is submitted here at construction, so it runs in the background whether or
        // not show() is ever called.
        executor.execute(clearTask);

        loadingAnim = FrameAnimationDrawable.create(activity, R.drawable.hx_live_load_toast_anim);
        loadingImage.setImageDrawable(loadingAnim);
    }

    @Override
    public LessonStatus getStatus() {
        return LessonStatus.OUT_OF_CLASS;
    }

    @Override
    public void show() {
        if (null != exitRoomView && null != contentRoot) {
            loadingAnim.start();
            contentRoot.removeView(exitRoomView);
            exitRoomView.setVisibility(View.VISIBLE);
            contentRoot.addView(exitRoomView);
            LiveLogger.logDebug("lessonStatus LiveExitRoomView show...");
        } else {
            LiveLogger.logDebug("lessonStatus LiveExitRoomView  show but is null ");
        }
    }

    @Override
    public void hide() {
        LiveLogger.logDebug("lessonStatus LiveExitRoomView release...");
        if (null != loadingAnim) {
            loadingAnim.stop();
        }
        if (null != exitRoomView) {
            exitRoomView.setVisibility(View.GONE);
            if (null != contentRoot) {
                contentRoot.removeView(exitRoomView);
            }
            exitRoomView.removeAllViews();
            exitRoomView = null;
        }
        if (countDown != null) {
            countDown.release();
            countDown = null;
        }
        // shutdown() refuses new tasks but lets a cleanup that is already queued or running
        // finish.
        executor.shutdown();
        activity = null;
    }
}
