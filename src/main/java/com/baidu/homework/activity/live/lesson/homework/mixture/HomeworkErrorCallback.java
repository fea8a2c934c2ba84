/*
 * Handles a network failure of the homework-list request sent by enterHomework. It logs the stack
 * trace, dismisses the waiting dialog, reports the failed request to the stats logger and shows
 * the error code's message as a toast.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.util.Log;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.syronix.dialogs.WaitingDialog;

final class HomeworkErrorCallback extends NetErrorListener {
    final WaitingDialog dialog;
    final InputBase requestBase;
    final long startTime;

    HomeworkErrorCallback(WaitingDialog dialog, InputBase base, long startTime) {
        this.dialog = dialog;
        this.requestBase = base;
        this.startTime = startTime;
    }

    @Override
    public void onErrorResponse(NetError error) {
        LiveLogger.getInstance().logError("homework error: " + Log.getStackTraceString(error));
        dialog.dismiss();
        // The stored input is the same object the launcher sent, so the report describes exactly
        // that request, and startTime is when the launcher sent it.
        LiveStatLogger.logNetError(requestBase.toString(), error, startTime);
        LiveLogger.info("homework onClickHandHomeWork 请求[新作业]数据失败:\n" + error.getErrorCode().getErrorInfo());
        ToastUtil.show(error.getErrorCode().getErrorInfo());
    }
}
