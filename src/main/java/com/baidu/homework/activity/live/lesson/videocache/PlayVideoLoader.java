/*
 * Starts playback of a lesson after checks. checkAndPlay stops with a toast when the user is not
 * logged in or there is no network. On wifi it requests the video map at once; on any other
 * connection it first shows a dialog whose positive button calls requestVideoMap. requestVideoMap
 * shows a waiting dialog and sends the request with a success callback and an error callback. Both
 * callbacks launch playback through TeachingUIService and dismiss the dialog, so playback starts
 * whether or not the request succeeds.
 */
package com.baidu.homework.activity.live.lesson.videocache;


import com.baidu.homework.common.net.model.v1.Videomap$Input;
import android.app.Activity;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.model.PlayInfo;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;

public class PlayVideoLoader {
    /**
     * These fields are package-private because the request callbacks read them to launch playback.
     */
    Activity activity;
    String source;
    PlayInfo playInfo;
    int playType;

    /**
     * Only one dialog reference is kept; showing a new one replaces the old reference.
     */
    private WaitingDialog waitingDialog;

    public PlayVideoLoader(Activity activity, String source, PlayInfo playInfo, int playType) {
        this.activity = activity;
        this.source = source;
        this.playInfo = playInfo;
        this.playType = playType;
    }


    public void checkAndPlay(){
        if (!LiveCommon.getInstance().isLogin()) {
            ToastUtil.show("未登录，请登录后重试");
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.show("咦，没有网络了，检查网络后再来试试吧");
            return;
        }

        if (NetworkUtils.isWifi()) {
            requestVideoMap();
        } else {
            confirmMobileData();
        }

    }

    private void confirmMobileData() {
        MDialogBuilder builder = new MDialogBuilder(activity);
        builder.title("移动付费网络使用提示").content("你正在使用移动网络播放，是否继续播放？").positiveText("继续播放").negativeText(
                "取消播放").onPositive(new ContinuePlayListener(this)).show();
    }

    final void requestVideoMap() {
        showWaitingDialog();
        // lessonId must be a decimal string, because Long.parseLong throws NumberFormatException
        // on anything else, and that happens after the waiting dialog is shown.
        Videomap$Input input = Videomap$Input.buildInput(Long.parseLong(playInfo.lessonId),
                playInfo.courseId ,source);
        // The start time goes to both callbacks, which log it and pass it on to playback.
        long start = TimeUtils.getCurrentTime();
        NetRequestHelper.request(activity, input, new VideoMapSuccessCallback(this, input, start), new VideoMapErrorCallback(this, input, start));
    }


    private void showWaitingDialog() {
        waitingDialog = WaitingDialog.show(activity, "加载中...");
    }

    final void dismissWaitingDialog() {
        // Clearing the reference makes a second dismiss call do nothing.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
