package com.telvonia.flip.lib.download;


import com.baidu.homework.common.net.model.v1.FlippedClassInAttendRoom$Input;
import com.baidu.homework.common.net.model.v1.LoginLogInfo$Input;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInAttendRoom;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetPosition;
import com.baidu.homework.common.net.model.v1.LoginLogInfo;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.HxLiveService;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.util.LiveLogger;

/**
 * Runs the entry sequence: attend the room, fetch the position, then open the live room. Each step
 * starts only after the previous one succeeds, and a request error calls onEnterFailed and stops.
 */
public class EnterRoomChecker {

    private LiveBaseActivity activity;
    LiveRoomParams roomInit;
    EnterRoomCallback callback;
    /**
     * Ensures goLiveRoom launches the room activity at most once per checker.
     */
    private boolean canEnterRoom = true;
    
    public EnterRoomChecker(LiveBaseActivity activity, LiveRoomParams roomInit,EnterRoomCallback callback) {
        this.activity = activity;
        this.roomInit = roomInit;
        this.callback = callback;
    }
    
    /**
     * Needs roomInit and its nested roomInit, otherwise it returns without notifying the callback.
     * Role is always sent as 2.
     */
    public void startEntryLiveRoom() {
        if (roomInit == null || roomInit.roomInit == null){
            LiveLogger.logDebug("LiveEnterRoomCheck  startEntryLiveRoom roomInit is null" );
            return;
        }
        LiveLogger.logDebug("LiveEnterRoomCheck  startEntryLiveRoom liveId [ " + roomInit.liveId + " ] role [ 2 ] groupId [ " + roomInit.roomInit.curGroupNum + " ]");
        FlippedClassInAttendRoom$Input input = FlippedClassInAttendRoom$Input.buildInput(roomInit.liveId, 2, roomInit.roomInit.curGroupNum);
            NetRequestHelper.request(activity, input, new NetResponseListener<FlippedClassInAttendRoom>() {
                @Override
                public void onResponse(FlippedClassInAttendRoom response) {
                    LiveLogger.logDebug("LiveEnterRoomCheck attendRoom 成功, isFirstAttend[ " + response.isFirstAttend + "] isLate [ " + response.isLate + " ]");
                    // Stored before the next step so the attend result reaches the room intent.
                    roomInit.attendRoom = response;
                    getUserPosition();
                }
            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError e) {
                    if (callback != null)
                        callback.onEnterFailed();
                    LiveLogger.logDebug("LiveEnterRoomCheck attendRoom 失败:" + e.getErrorCode());
                    ToastUtil.show("上报入口失败:" + e.getMessage());
                }
            });
    }

    final void getUserPosition() {
        if (roomInit == null) {
            LiveLogger.logDebug("LiveEnterRoomCheck  getUserPosition roomInit is null");
            return;
        }
        LiveLogger.logDebug("LiveEnterRoomCheck  开始获取学生视频位置 liveId [ " + roomInit.liveId + " ] curGroupNum [ " + roomInit.roomInit.curGroupNum + " ]");
        FlippedClassInGetPosition.Input inputParam = FlippedClassInGetPosition.Input.buildInput(roomInit.liveId, roomInit.roomInit.curGroupNum);
        NetRequestHelper.request(activity, inputParam, new NetResponseListener<FlippedClassInGetPosition>() {
            @Override
            public void onResponse(FlippedClassInGetPosition response) {
                // A null response ends the sequence without any callback.
                if (response == null) {
                    LiveLogger.logDebug("LiveEnterRoomCheck  获取学生视频位置 response is null");
                    return;
                }
                // onPositionReady fires before the position is stored and before navigation.
                if (callback != null){
                    callback.onPositionReady();
                }
                LiveLogger.logDebug("LiveEnterRoomCheck  获取学生视频位置成功 ");
                roomInit.classPosition = response;

                goLiveRoom(roomInit);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError e) {
                if (callback != null)
                    callback.onEnterFailed();
                ToastUtil.show("获取位置失败:" + e.getErrorCode());
                LiveLogger.logDebug("LiveEnterRoomCheck  获取学生视频位置失败  e: " + Log.getStackTraceString(e));
            }
        });
    }

    /**
     * Independent of the entry sequence; failure is only logged. It reads roomInit.role, so it
     * must run before release.
     */
    public void reportDeviceInfo() {
        LoginLogInfo$Input input = LoginLogInfo$Input.buildInput(roomInit.role, "");
        NetRequestHelper.request(activity, input, new NetResponseListener<LoginLogInfo>() {
            @Override
            public void onResponse(LoginLogInfo response) {
                LiveLogger.logDebug("LiveEnterRoomCheck  上报设备信息成功 response.id [ " + response.id + "]");
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError e) {
                LiveLogger.logDebug("LiveEnterRoomCheck  上报设备信息失败 e [ " + Log.getStackTraceString(e) + " ]");
            }
        });
    }

    /**
     * Starts the room and finishes this activity. The flag is set afterwards, so a repeated call
     * only logs.
     */
    final void goLiveRoom(LiveRoomParams roomInit) {
        if (canEnterRoom){
            LiveLogger.logDebug("LiveEnterRoomCheck  start go liveRoom ");
            HxLiveService service = ARouter.getInstance().navigation(HxLiveService.class); // null without route tables
            Intent intent = (service != null ? service : new com.telvonia.flip.lib.services.HxLiveServiceImpl()).createAttendRoomIntent(activity, roomInit.liveId, roomInit.role, roomInit.roomInit, roomInit.attendRoom, roomInit.classPosition, "downLoad", roomInit.extData);
            activity.startActivity(intent);
            activity.finish();
            canEnterRoom = false;
        }else {
            LiveLogger.logDebug("LiveEnterRoomCheck  has go liveRoom not repeat go");
        }
    }
    
    /**
     * After this, startEntryLiveRoom and getUserPosition return early because roomInit is null.
     */
    public void release(){
        activity = null;
        roomInit = null;
    }
    
}
