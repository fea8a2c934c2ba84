/*
 * Starts lesson video playback after a chain of checks, using state from the constructor or
 * rebuilt by handleSchemeUrl from a scheme URL's query parameters. startPlayback checks login,
 * network and, for offline lessons, cache expiry, then asks for mobile-data consent when an online
 * lesson is not on Wi-Fi. fetchVideoMap requests the video map, or falls back to the stored watch
 * permission on error or without a network. openTeachingPage then either shows the block toast or
 * hands everything to TeachingUIService. Failure paths and openTeachingPage finish the host when
 * it is a PlaybackSchemeActivity.
 */
package com.baidu.homework.activity.live.lesson.videocache;


import com.baidu.homework.common.net.model.v1.Videomap$Input;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.lesson.videocache.playback.PlaybackSchemeActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.util.playback.PlayRecordManager;
import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.baidu.homework.router.service.TeachingUIService;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;

public class VideoPlayHandler {

    /**
     * Holds the ids and teaching type that fetchVideoMap and openTeachingPage read; it is never
     * null after construction, and handleSchemeUrl replaces it.
     */
    PlayVideoInfo videoInfo;
    /**
     * Static, so consent given in one handler carries over to every later handler in the process;
     * it is only ever set to true here and is passed on to startVideoPlayback.
     */
    static boolean mobileConfirmed = false;
    /**
     * When false, the lesson is treated as cached: startPlayback skips the network and Wi-Fi
     * checks and tests cache expiry instead.
     */
    private boolean online;
    Activity activity;
    private WaitingDialog loadingDialog;
    private String from;
    /**
     * 0 by default; handleSchemeUrl sets 1 for URLs containing "smallmath" and copies it into
     * videoInfo.
     */
    private int teachingType = 0;

    public VideoPlayHandler(Activity activity, boolean online, PlayVideoInfo videoInfo , String from) {
        this.activity = activity;
        this.online = online;
        this.videoInfo = videoInfo;
        // A null info becomes PlayVideoInfo(0, 0) so later field reads do not throw.
        if (videoInfo == null) {
            this.videoInfo = new PlayVideoInfo(0, 0);
        }
        this.from = from;
    }

    /**
     * A null or empty URL does nothing. Any exception is printed, playback does not start, and a
     * PlaybackSchemeActivity host is finished.
     */
    public void handleSchemeUrl(String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            Uri url = Uri.parse(schemeUrl);
            try {
                String courseIdString = url.getQueryParameter("courseId");
                String lessonIdString = url.getQueryParameter("lessonId");
                String from = url.getQueryParameter("from");
                boolean isOnline = url.getBooleanQueryParameter("isOnline",true);

                int courseId = 0, lessonId = 0;
                // isDigitsOnly rejects signs, so a missing or negative id stays 0. Digits beyond
                // int range, e.g. "3000000000", pass this check, but parseInt throws and the catch
                // below ends the flow.
                if (!TextUtils.isEmpty(courseIdString) && TextUtils.isDigitsOnly(courseIdString)) {
                    courseId = Integer.parseInt(courseIdString);
                }
                if (!TextUtils.isEmpty(lessonIdString) && TextUtils.isDigitsOnly(lessonIdString)) {
                    lessonId = Integer.parseInt(lessonIdString);
                }

                videoInfo = new PlayVideoInfo(lessonId, courseId);
                this.from = from;
                this.online = isOnline;
                this.teachingType=0;
                // Plain substring test over the whole URL, so "smallmath" in the host, path or any
                // query value gives type 1.
                if (schemeUrl.contains("smallmath")) {
                    teachingType=1;
                }
                videoInfo.teachingType = teachingType;
                startPlayback();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
                if (activity instanceof PlaybackSchemeActivity) {
                    activity.finish();
                }
            }
        }
    }

    public void startPlayback() {
        // Checked first, so a logged-out user gets this toast even with no network.
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show("未登录，请登录后重试");
            if (activity instanceof PlaybackSchemeActivity) {
                activity.finish();
            }
            return;
        }
        // A network is only required online; offline playback goes on without one.
        if (online && !NetworkUtils.isNetworkConnected()) {
            ToastUtil.show("咦，没有网络了，检查网络后再来试试吧");
            if (activity instanceof PlaybackSchemeActivity) {
                activity.finish();
            }
            return;
        }
        if (!online) {
            // The cached item for this lesson goes through clearCache before the expiry test.
            PlaybackItem item = PlaybackScheduleManager.getInstance().findPlaybackItem(videoInfo.lessonId);
            VideoPlayHelper.clearCache(item);
            boolean expired = VideoPlayHelper.isCacheExpired(item);
            if (expired) {
                ToastUtil.show("回放已过期");
                // Unlike the other exits, this finishes the host whatever its class.
                activity.finish();
                return;
            }
        }
        if (online) {
            // Any connection other than Wi-Fi asks first, even when mobileConfirmed is already
            // true.
            if (NetworkUtils.isWifiConnected()) {
                fetchVideoMap();
            } else {
                showMobileDataDialog();
            }
        } else {
            fetchVideoMap();
        }
    }


    private void showMobileDataDialog() {
        new MDialogBuilder(activity).title("移动付费网络使用提示").content("你正在使用移动网络播放，是否继续播放？").positiveText("继续播放").negativeText("取消播放").onPositive(new DialogClickListener() {
            @Override
            public void onClick(MDialog mDialog, DialogAction dialogAction) {
                // Set before the request so openTeachingPage passes the consent on.
                mobileConfirmed = true;
                fetchVideoMap();
            }
        }).onNegative(new DialogClickListener() {
            @Override
            public void onClick(MDialog mDialog, DialogAction dialogAction) {
                if (activity instanceof PlaybackSchemeActivity) {
                    activity.finish();
                }
            }
        }).show();
    }

    final void fetchVideoMap() {
        // Taken before any request and passed to the logger and to startVideoPlayback as the start
        // of this attempt.
        final long startTime = TimeUtils.getCurrentTime();
        // Rechecked because the offline path arrives without the earlier network test; with no
        // network, the stored permission decides and no loading dialog is shown.
        if (NetworkUtils.isNetworkConnected()) {
            showLoadingDialog();
            // lessonId is held as a string and parsed here as a long, elsewhere as an int.
            final Videomap$Input input = Videomap$Input.buildInput(Long.parseLong(videoInfo.lessonId), videoInfo.courseId, from);
            NetRequestHelper.request(activity, input, new NetResponseListener<Videomap>() {
                @Override
                public void onResponse(Videomap response) {
                    LiveStatLogger.logNetResponse(input.toString(), null, startTime);
                    //保存数据
                    PlayRecordManager.saveWatchPermission(
                            Integer.parseInt(videoInfo.lessonId),
                            response.notCanWatch == 1,
                            response.notCanWatchToast);
                    // The fresh permission is saved first, so a later failed request can fall back
                    // to it.
                    openTeachingPage(response, response.notCanWatch == 1, response.notCanWatchToast, startTime);
                    dismissLoadingDialog();
                }
            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    // On error, the decision falls back to the last saved permission for this
                    // lesson and playback gets a null video map.
                    LiveStatLogger.logNetResponse(input.toString(), error, startTime);
                    //当网络错误时，显示之前的存储的信息
                    openTeachingPage(null,
                            PlayRecordManager.isNotCanWatch(Integer.parseInt(videoInfo.lessonId)),
                            PlayRecordManager.getToast(Integer.parseInt(videoInfo.lessonId))
                            , startTime);
                    dismissLoadingDialog();
                }
            });
        } else {
            openTeachingPage(null,
                    PlayRecordManager.isNotCanWatch(Integer.parseInt(videoInfo.lessonId)),
                    PlayRecordManager.getToast(Integer.parseInt(videoInfo.lessonId)),
                    startTime);
        }
    }

    final void openTeachingPage(Videomap videoMap, boolean notCanWatch, String notCanWatchToast, long startTime) {
        // A blocked lesson only shows the toast; in both cases a scheme host is finished
        // afterwards.
        if (notCanWatch) {
            ToastUtil.show(notCanWatchToast);
        } else {
            // videoId and lessonId are parsed as ints here, so a non-numeric value throws.
            ARouter.getInstance().navigation(TeachingUIService.class).startVideoPlayback(activity, Integer.parseInt(videoInfo.videoId), videoInfo.courseId, Integer.parseInt(videoInfo.lessonId), mobileConfirmed, online, videoMap, from, videoInfo.teachingType, startTime);
        }
        if (activity instanceof PlaybackSchemeActivity) {
            activity.finish();
        }
    }

    private void showLoadingDialog() {
        loadingDialog = WaitingDialog.show(activity, "加载中...");
    }

    /**
     * The null check makes repeat calls harmless, e.g. from the exception path before any dialog
     * was shown.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
