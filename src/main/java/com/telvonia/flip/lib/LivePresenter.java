/*
 * Runs a live-class screen. The constructor binds the shared message dispatcher to the live id,
 * builds the video presenter, control bar, lesson-status, logout and UI plugins, registers their
 * message handlers and starts a periodic log-flushing tick. Plugins are wired together by
 * anonymous callbacks defined here, so video join and leave events become a student-list push to
 * the PPT front end. pullImage is the common resync path, reached from join, background resume,
 * retry, reload and sequence recovery. doLogout and reLogin toggle receiving, video and recording
 * as a mirrored pair, and exitRoom returns a result, uploads SDK logs in the background and
 * finishes the activity.
 */
package com.telvonia.flip.lib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.homework.activity.web.actions.HxWebViewCallImpl;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetImage;
import com.baidu.homework.common.net.model.v1.FlippedClassInTransferData;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.record.LivingRecordHelper;
import com.telvonia.flip.lib.callback.CallbackPlaceholder;
import com.telvonia.flip.lib.util.AgoraLogUploader;
import com.telvonia.flip.lib.util.FileUtils;
import com.telvonia.flip.lib.util.LogReporter;
import com.telvonia.flip.lib.util.LiveJsonBuilder;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.util.LogUtil2;
import com.telvonia.flip.lib.util.PeriodicTaskManager;
import com.telvonia.flip.lib.util.SoundPlayer;
import com.telvonia.flip.lib.util.TickListener;
import com.telvonia.flip.lib.lcs.ConnectionListener;
import com.telvonia.flip.lib.lcs.MessageDispather;
import com.telvonia.flip.lib.lcs.MessageListener;
import com.telvonia.flip.lib.logout.LogoutParser;
import com.telvonia.flip.lib.logout.LogoutPlugin;
import com.telvonia.flip.lib.logout.input.LogoutInput;
import com.telvonia.flip.lib.logout.input.LogoutRequester;
import com.telvonia.flip.lib.plugin.barrage.BarrageManager;
import com.telvonia.flip.lib.plugin.bar.MediaControllerPlugin;
import com.telvonia.flip.lib.plugin.bar.input.BarInputRequest;
import com.telvonia.flip.lib.plugin.bar.input.MediaControllerRequest;
import com.telvonia.flip.lib.plugin.networkshow.NetworkView;
import com.telvonia.flip.lib.plugin.recommanded.ActionListener;
import com.telvonia.flip.lib.plugin.video.MediaSequenceManager;
import com.telvonia.flip.lib.plugin.video.VideoMessageReceiver;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.plugin.video.VideoRequester;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.plugin.videoui.HxLiveUiPlugin;
import com.telvonia.flip.lib.plugin.videoui.input.HxLiveUiInput;
import com.telvonia.flip.lib.plugin.videoui.input.HxLiveUiRequest;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusMessageHandler;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusPlugin;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.input.LessonStatusController;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.input.LessonStatusRequest;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTMessageHandler;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.syronix.common.datastorage.PreferenceStore;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered as a PeriodicTaskManager listener in the constructor and removed in onDestroy, so
 * onPeriodic runs on each tick between those two points.
 */
public class LivePresenter extends PluginPresenter implements TickListener {
    LiveRoomParams liveParams;

    PPTPlugin pptPlugin;

    NetworkView networkView;

    VideoPresenter videoPresenter;

    /**
     * 音量控制
     */
    private AudioManager audioManager;

    /**
     * Built in initPlugins around pptPlugin and registered for its sign ids; it stays null until
     * then.
     */
    private PPTMessageHandler pptPresenter;

    /**
     * Stays true through the first onResume, so only resumes after returning from background
     * trigger pullImage; initial entry relies on the join callback to pull instead.
     */
    private boolean firstResume = true;

    /**
     * 首次拉取镜像标记
     */
    AtomicBoolean firstImageLoad = new AtomicBoolean(true);

    long startTime = System.currentTimeMillis();

    /**
     * 中间add 的Plugin
     */
    MediaControllerPlugin mediaControllerPlugin;

    private LessonStatusPlugin lessonStatusPlugin;

    LogoutPlugin logoutPlugin;

    private HxLiveUiPlugin liveUiPlugin;

    CallbackPlaceholder liveCallback;

    /**
     * Construction order matters. videoPresenter must exist before its init, its message receiver
     * and the web-view bridge handed to liveUiPlugin. initPlugins must run after liveUiPlugin,
     * lessonStatusPlugin and logoutPlugin are built, because it reads or wraps each of them.
     */
    public LivePresenter(final LiveActivity activity, LiveRoomParams liveParams) {
        super(activity);
        this.liveParams = liveParams;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // Prepares the shared dispatcher for this live id before any receivers are registered
        // below.
        MessageDispather.getInstance().initService(liveParams.liveId, 0);
        // Looked up before the connection listener is set, since that listener reads networkView.
        initNetworkView();

        // The bar input carries live id, role, unit name and begin time from the room init data.
        mediaControllerPlugin = new MediaControllerPlugin(new BarInputRequest(getActivity(), liveParams.liveId,
                liveParams.role, liveParams.roomInit.unitName, liveParams.roomInit.beginTime), new MediaControllerRequest() {
            @Override
            public void returnClick() {
                // Sends the same stat event as the back key before asking to exit, so both exit
                // paths are counted alike.
                StatManager.sendEventParams("HX_N16_3_2", "courseID", "" + liveParams.roomInit.courseId, "liveId", "" + liveParams.liveId);
                showExitDialog();
            }

            @Override
            public void onCountDown2Zero() {
                // pptPlugin is assigned only in initPlugins, so this guard covers a countdown that
                // ends before that.
                if (pptPlugin != null) {
                    pptPlugin.setControlState(1, true);
                }
            }

            @Override
            public void oneSecCallback() {
            }

            @Override
            public void meetingProblems() {
                // Opens the feedback screen and then exits the room, so the live activity finishes
                // behind the new screen.
                Intent intentFeedback = new Intent(activity, HxRouterActivity.class);
                // The extra is stored under "liveId" but holds MediaConfig.liveId, not
                // liveParams.liveId.
                intentFeedback.putExtra("liveId", MediaConfig.liveId);
                activity.startActivity(intentFeedback);
                exitRoom();
            }

            @Override
            public void switchExtremeSpeedBtn(boolean click) {
                // Persists the choice as an int flag and applies it at once: click true stores 1
                // and calls setFastMode(true), while false stores 0 and calls setFastMode(false).
                int set = 0;
                if (click) {
                    set = 1;
                }
                PreferenceStore.setInt(LiveConstants.getExtremeSpeedKey(), set);
                if (videoPresenter != null) {
                    videoPresenter.setFastMode(click);
                }
            }

            @Override
            public void swtichBarrage() {
                // The barrage toggle is delegated to the front end and the bar is hidden; nothing
                // happens while pptPlugin is still null.
                if (pptPlugin != null) {
                    pptPlugin.dispatchObject(FeAction.jsHXBarrageState, null);
                    mediaControllerPlugin.hideBar();
                }
            }
        });

        initVideoPresenter();

        videoPresenter.init();
        // Registers the video receiver under each of its sign ids with the dispatcher.
        dispatchMessages(new VideoMessageReceiver(videoPresenter));

        lessonStatusPlugin = new LessonStatusPlugin(new LessonStatusController(getActivity(), liveParams.liveId,
                liveParams.role), new LessonStatusRequest() {
            @Override
            public void outOfClass() {
                pptPlugin.setControlState(2, true);
            }

            @Override
            public void retryLoad() {
                // Retrying after a load failure fetches the room image again.
                pullImage();
            }

            @Override
            public void stopLive() {

            }

            @Override
            public void continueLive() {
                // Skips the stat when params or room init are missing, and any exception from
                // sending it is swallowed, so continuing never fails here.
                if (liveParams != null && liveParams.roomInit != null) {
                    int liveId = liveParams.liveId;
                    int courseId = liveParams.roomInit.courseId;
                    try {
                        StatManager.sendEventParams("HX_N16_5_2", "courseID", "" + courseId, "liveId", "" + liveId);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void exitRoom() {
                // Qualified because this anonymous class declares its own exitRoom; a bare call
                // would call itself.
                LivePresenter.this.exitRoom();
            }

            @Override
            public void showControllBarToFront(boolean topFront) {
                // Only true pins the bar visible; false leaves the bar as it is.
                if (mediaControllerPlugin != null) {
                    if (topFront) {
                        mediaControllerPlugin.keepBarVisible();
                    }
                }
            }
        });

        // Logout events from the plugin drive doLogout, and a re-login request drives reLogin.
        logoutPlugin = new LogoutPlugin(new LogoutInput(getActivity(), liveParams.liveId, liveParams.role, 3000L), new LogoutRequester() {
            @Override
            public void onLogout() {
                doLogout();
            }

            @Override
            public void reLogin() {
                // Qualified like exitRoom above, since the anonymous requester has its own
                // reLogin.
                LivePresenter.this.reLogin();
            }
        });

        // Taps from the UI plugin toggle the bar, and the plugin receives videoPresenter through
        // the web-view bridge, which is why videoPresenter is built first.
        liveUiPlugin = new HxLiveUiPlugin(getActivity(), new HxLiveUiInput(getActivity(), liveParams), new HxLiveUiRequest() {
            @Override
            public void showAndHide() {
                mediaControllerPlugin.toggleBar();
            }
        }, new HxWebViewCallImpl(videoPresenter));

        // Needs liveUiPlugin for pptPlugin and the lesson-status and logout plugins for their
        // handlers, so it runs after all three exist.
        initPlugins();

        // Only open and close are acted on, each switching the network banner; quality changes are
        // ignored.
        MessageDispather.getInstance().setStatusListener(new ConnectionListener() {

            @Override
            public void onQualityChanged(ConnectionQuality quality, long time) {
            }

            @Override
            public void onClose() {
                LiveLogger.logInfo("长连接断开。。。");
                if (networkView != null) {
                    networkView.showDisconnected();
                }
            }

            @Override
            public void onOpen() {
                if (networkView != null) {
                    networkView.showConnected();
                }
            }
        });


        // When the sequence manager asks to recover, the room image is pulled again.
        MediaSequenceManager.getInstance().setRequester(new MsgRequester() {
            @Override
            public void recoverFromImage() {
                pullImage();
            }
        });

        initActivity(activity);

        SoundPlayer.getInstance().initSoundPool();

        // start and addListener here pair with stop and removeListener in onDestroy.
        PeriodicTaskManager.getInstance().start();
        PeriodicTaskManager.getInstance().addListener(this);
    }

    private void initNetworkView() {
        networkView = (NetworkView) activity.findViewOf(R.id.fl_network_tip_view);
    }

    private void initActivity(LiveActivity activity) {
    }

    /**
     * The first resume after creation only clears the flag; each later one, such as coming back
     * from background, pulls the room image.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            LiveLogger.logDebug("后台恢复->前台-> 拉取镜像");
            pullImage();
        }
        firstResume = false;
    }

    private void initVideoPresenter() {
        videoPresenter = new VideoPresenter(activity, liveParams, new VideoRequester() {
            @Override
            public boolean isLogout() {
                // Reports the plugin's pending-logout flag, or false while logoutPlugin is not yet
                // built.
                return logoutPlugin != null && logoutPlugin.isLogoutPending();
            }

            // Join and leave both resend the whole student list rebuilt by videoPresenter, not a
            // single change.
            @Override
            public void onUserOnline(long uid) {
                //用户加入房间
                pptPlugin.dispatchToFe(FeAction.jsStudentState, videoPresenter.buildStudentListJson());
            }

            @Override
            public void onUserOffline(long uid) {
                //房间中移除用户
                pptPlugin.dispatchToFe(FeAction.jsStudentState, videoPresenter.buildStudentListJson());
            }

            // Joining the class triggers the first image pull, which firstImageLoad keeps from
            // notifying the front end.
            @Override
            public void joinClassed() {
                pullImage();
            }

            // dispatchToFe and dispatchObject are separate PPT entry points; both calls are
            // dropped while pptPlugin is null.
            @Override
            public void invokeFeMethod(FeAction action, String data) {
                if (pptPlugin != null) {
                    pptPlugin.dispatchToFe(action, data);
                }
            }

            @Override
            public void invokeNaCallWebMethod(FeAction action, String json) {
                if (pptPlugin != null) {
                    pptPlugin.dispatchObject(action, json);
                }
            }

            @Override
            public void reloadImage() {
                pullImage();
            }
        }, new ActionListener() {
            // Action taps from the video layer toggle the control bar.
            @Override
            public void onActionClick() {
                mediaControllerPlugin.toggleBar();
            }
        });

    }

    /**
     * pptPlugin comes from liveUiPlugin, so it stays null until this runs; each handler is then
     * registered under its sign ids.
     */
    private void initPlugins() {
        pptPlugin = liveUiPlugin.getPptPlugin();

        pptPresenter = new PPTMessageHandler(pptPlugin);
        dispatchMessages(pptPresenter);

        dispatchMessages(new LessonStatusMessageHandler(lessonStatusPlugin));

        dispatchMessages(new LogoutParser(logoutPlugin));
    }

    public MessageListener getMessageHandler(int signId) {
        return null;
    }

    public PPTMessageHandler getPptPresenter() {
        return pptPresenter;
    }

    public PPTPlugin getPptPlugin() {
        return pptPlugin;
    }

    /**
     * 底部栏  音功能控制条
     */
    public MediaControllerPlugin getMediaControllerPlugin() {
        return mediaControllerPlugin;
    }

    /**
     * Back is consumed and opens the exit dialog. Volume keys step the music stream with the
     * system volume UI and a click sound, then fall through to return false, leaving those events
     * unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                StatManager.sendEventParams("HX_N16_3_2", "courseID", "" + liveParams.roomInit.courseId, "liveId", "" + liveParams.liveId);
                showExitDialog();
                return true; // the dialog asks; the room stays until 退出
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
        }
        return false;
    }

    /**
     * Marks logout pending first, so isLogout reports true while receiving stops, the video room
     * is left, and recording stops and is marked not effective; reLogin undoes each step.
     */
    final void doLogout() {
        if (logoutPlugin != null) {
            logoutPlugin.setLogoutPending(true);
        }

        MessageDispather.getInstance().stopReceiving();

        if (videoPresenter != null) {
            videoPresenter.leaveRoom();
        }
        LiveLogger.logDebug("LivePresenter doLogout");
        LivingRecordHelper.getInstance().stopRecord();
        LivingRecordHelper.getInstance().setEffective(false);
    }

    /**
     * Mirror of doLogout: clears the pending flag, resumes receiving, restarts video and resumes
     * recording for this live id.
     */
    final void reLogin() {
        if (logoutPlugin != null) {
            logoutPlugin.setLogoutPending(false);
        }

        MessageDispather.getInstance().startReceiving();
        if (videoPresenter != null) {
            videoPresenter.startVideo();
        }

        LiveLogger.logDebug("LivePresenter reLogin");
        LivingRecordHelper.getInstance().startRecord(liveParams.liveId);
        LivingRecordHelper.getInstance().setEffective(true);
    }

    /**
     * Fetches the room image asynchronously through liveParams, and a null result is only logged.
     * On data, video groups are applied first, then the current message id is handed to the
     * sequence manager, then any video info goes to PPT, and last the front end is told about the
     * pull.
     */
    public void pullImage() {
        liveParams.loadImage(getActivity(), new ResultCallback() {
            @Override
            public void callback(Object o) {
                showImage((FlippedClassInGetImage) o);
            }

            public void showImage(FlippedClassInGetImage data) {
                if (data == null) {
                    LiveLogger.logDebug("LivePresenter 镜像拉取为空 ");
                } else {
                    LiveLogger.logDebug("LivePresenter 镜像拉取成功 data [ " + data.toString() + " ] ");

                    if (videoPresenter != null) {
                        videoPresenter.handleGroupImage(data);
                    }

                    MediaSequenceManager.getInstance().setCurMsgId(data.getCurMsgId());

                    if (liveCallback != null) {
                    }

                    if (pptPlugin != null && data.getVideoInfo() != null) {
                        pptPlugin.playVideoInfo(data.getVideoInfo());
                    }

                    // The first successful image only clears the flag; from the second on, the
                    // front end gets jsPullImage with an os field. For example, the join pull
                    // clears it silently and a later resume pull dispatches.
                    if (!firstImageLoad.get()) {
                        pptPlugin.dispatchToFe(FeAction.jsPullImage, "{\"os\":\"android\"}");
                    } else {
                        firstImageLoad.set(false);
                    }

                }
            }
        });
    }

    /**
     * Sends report JSON built from liveParams to the front end; it needs pptPlugin, so it only
     * works once construction has finished.
     */
    public void sendNecessarySettings() {
        pptPlugin.dispatchToFe(FeAction.jsNecessarySettings, LiveJsonBuilder.buildReportJson(liveParams));
    }

    /**
     * Forwards the raw data string through liveParams; the outcome is only logged, with null
     * counting as failure.
     */
    public void syncData(String data) {
        LiveLogger.logDebug("LivePresenter 转发  数 据 syncData " + data);

        liveParams.loadSyncData(getActivity(), data, new ResultCallback() {
            @Override
            public void callback(Object o) {
                showTransferResult((FlippedClassInTransferData) o);
            }

            public void showTransferResult(FlippedClassInTransferData transferResult) {
                if (transferResult == null) {
                    LiveLogger.logDebug("LivePresenter 转发数据失败 ");
                } else {
                    LiveLogger.logDebug("LivePresenter 转发数据成功 data [ " + transferResult + " ] ");
                }
            }
        });
    }

    /**
     * 退出 盒子 弹窗
     */
    final void showExitDialog() {
        // No dialog is built when there is no activity or it is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Only the positive button gets a click handler here; the cancel listener records a
        // separate stat event.
        MDialog exitDialog = new MDialogBuilder(activity).content("确认要退出教室吗")
                .negativeText("取消")
                .positiveText("退出")
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        StatManager.trackEvent("HX_N20_1_2");
                    }
                })
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction which) { //退出教室
                        LiveLogger.logDebug("确认要退出教室吗");
                        StatManager.trackEvent("HX_N20_2_2");
                        exitRoom();
                    }
                }).build();

        // setTextColor
        exitDialog.getActionButton(DialogAction.NEGATIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_nbt);
        exitDialog.getActionButton(DialogAction.NEGATIVE).setTextColor(activity.getResources().getColorStateList(R.color.common_alter_dialog_left_text_color));
        exitDialog.getActionButton(DialogAction.POSITIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_pbt);
        exitDialog.getActionButton(DialogAction.POSITIVE).setTextColor(activity.getResources().getColorStateList(R.color.common_alter_dialog_right_text_color));

        // getWindow can return null, so the panel window type is applied only when a window
        // exists.
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        exitDialog.show();
        StatManager.trackEvent("HX_N20_0_1");
    }

    /**
     * Does nothing without an activity. Otherwise it sets result code 8713 with the live id and
     * role, returns floating video views to their seats, flushes the log, starts the background
     * SDK log upload and finishes; the upload thread keeps running after finish.
     */
    public void exitRoom() {
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("live_live_id", liveParams.liveId);
            intent.putExtra("live_role", liveParams.role);
            activity.setResult(8713, intent);
            LogUtil2.logMessage("player exit");

            videoPresenter.returnFloatViewsToSeats();
            LogReporter.getLogger().flush("log");
            uploadSdkLog();
            activity.finish();
        }
    }

    /**
     * Runs the upload on a thread named up_sdk_log so exitRoom need not wait for it; any exception
     * there is dropped.
     */
    private void uploadSdkLog() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadAgoraLogs();
                } catch (Exception e) {

                }
            }
        }, "up_sdk_log").start();
    }


    /**
     * On a network change all video effects are stopped.
     */
    public void onNetChange() {
        if (videoPresenter != null) {
            videoPresenter.stopAllEffects();
        }
    }

    public VideoPresenter getVideoPresenter() {
        return videoPresenter;
    }

    /**
     * Adds nothing to the base fan-out to LiveLifecycle presenters.
     */
    @Override
    public void onHomeKey() {
        super.onHomeKey();
    }

    /**
     * Stops the periodic ticker and unregisters this, clears the shared barrage manager, then
     * tears down video and the network banner, each only if built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        PeriodicTaskManager.getInstance().stop();
        PeriodicTaskManager.getInstance().removeListener(this);
        BarrageManager.Companion.getInstance().clear();

        if (videoPresenter != null) {
            videoPresenter.onDestroy();
        }

        if (networkView != null) {
            networkView.dispose();
        }
    }

    /**
     * Uploads only files ending in .log or .txt from the SDK log directory, tagged with
     * MediaConfig.liveId. Any exception ends the loop and is only logged. Files already
     * uploaded stay uploaded.
     */
    final void uploadAgoraLogs() {
        try {
            // The SDK log directory is resolved from the application context; when it does not
            // exist, nothing is uploaded.
            File root = new File(FileUtils.getSdkLogDir(LiveCommon.getApplication()));
            if (root.exists()) {
                File[] logs = root.listFiles();
                AgoraLogUploader uploader = new AgoraLogUploader(activity);
                // Example: with a.log, b.txt and c.dat present, two uploads run, each tagged with
                // the same live id string.
                for (int i = 0; i < logs.length; i++) {
                    File file = logs[i];
                    String name = file.getName();
                    if (name != null && (name.endsWith(".log") || name.endsWith(".txt"))) {
                        uploader.upload(file, MediaConfig.liveId + "");
                    }
                }
            }
        } catch (Exception e) {
            LiveLogger.logInfo("agora log upload fail");
        }
    }

    /**
     * On each tick the log channel is flushed, then log is called on it with an empty argument
     * array.
     */
    @Override
    public void onPeriodic() {
        LogReporter.getLogger().flush("log");
        LogReporter.getLogger().log("log", new String[0]);
    }
}
