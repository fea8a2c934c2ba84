/*
 * Carries the parameters of one live room session across an Intent. The static factories write
 * them through LiveIntentBuilder, and fromIntent reads them back into a new instance on the
 * receiving side. fromIntent also derives the user's own group and seat from the position data.
 * The instance methods then use liveId, roomInit and classPosition to send requests through
 * NetRequestHelper with the given callback. classPosition and roomInit must be non-null before
 * loadSyncData is called, since it dereferences both.
 */
package com.telvonia.flip.lib;


import com.baidu.homework.common.net.model.v1.FlippedClassInGetImage$Input;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.FlippedClassInAttendRoom;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetImage;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetPosition;
import com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit;
import com.baidu.homework.common.net.model.v1.FlippedClassInTransferData;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.download.LiveDownLoadActivity;
import com.telvonia.flip.lib.util.LiveLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveRoomParams {
    public int liveId;
    public int role;
    public FlippedClassInRoomInit roomInit;
    public FlippedClassInGetPosition classPosition;
    public FlippedClassInAttendRoom attendRoom;
    public LiveUserInfo userInfo;
    public String extData;
    /** "zego" picks the Zego engine, as roomInit.sdkMode 2 does. */
    public String sdkType = "";

    /**
     * Builds the Intent for LiveDownLoadActivity with landscape forced on. input becomes
     * INPUT_FROM and stat becomes extData. It carries no position or attend-room extras, so
     * fromIntent on it leaves classPosition and attendRoom null and userInfo empty.
     */
    public static Intent createDownloadIntent(Context context, int liveId, int role,
                                              FlippedClassInRoomInit roomInit,
                                              String input, String stat) {
        return LiveRoomParams.buildIntent(context, true, LiveDownLoadActivity.class,
                liveId, role, roomInit, input, stat);

    }

    /**
     * Puts the same base extras as the download Intent, plus the position and attend-room objects
     * under classInGetPosition and attendRoom, which fromIntent reads back.
     */
    public static Intent createLiveIntent(Context context, int liveId, int role,
                                          FlippedClassInRoomInit roomInit, FlippedClassInAttendRoom attendRoom,
                                          FlippedClassInGetPosition classPosition,
                                          String input, String stat) {
        Intent intent = LiveRoomParams.buildIntent(context, true, LiveActivity.class,
                liveId, role, roomInit, input, stat);
        intent.putExtra("classInGetPosition", classPosition);
        intent.putExtra("attendRoom", attendRoom);
        return intent;
    }

    /**
     * Shared path of both factories, writing room init, live id, role, the landscape flag and
     * extData in turn. The builder's constructor always creates the Intent, so the setters' null
     * checks never skip here.
     */
    private static Intent buildIntent(Context context, boolean needLandscape, Class clazz,
                                      int liveId, int role,
                                      FlippedClassInRoomInit roomInit,
                                      String input, String stat) {
        LiveIntentBuilder builder = new LiveIntentBuilder(context, input, clazz);
        builder.setRoomInit(roomInit);
        builder.setLiveId(liveId);
        builder.setRole(role);
        builder.setNeedLandscape(needLandscape);
        builder.setExtData(stat);
        return builder.getIntent();
    }

    /**
     * Rebuilds a LiveRoomParams from the extras written above. A missing liveId reads as 0 and a
     * missing role as 2. INPUT_FROM and INPUT_NEED_LANDSCAPE are not read back.
     */
    public static LiveRoomParams fromIntent(Intent intent) {
        LiveRoomParams param = new LiveRoomParams();
        param.liveId = intent.getIntExtra("liveId", 0);
        param.role = intent.getIntExtra("role", 2);
        param.roomInit = (FlippedClassInRoomInit) intent.getSerializableExtra("classInRoomInit");
        param.classPosition = (FlippedClassInGetPosition) intent.getSerializableExtra("classInGetPosition");
        param.attendRoom = (FlippedClassInAttendRoom) intent.getSerializableExtra("attendRoom");
        param.extData = intent.getStringExtra("extData");

        // userInfo is always non-null, but its fields stay at their defaults unless a matching
        // student is found below. Any exception in the search is logged and swallowed, so the
        // params are still returned.
        param.userInfo = new LiveUserInfo();
        try {
            if (param.classPosition != null
                    && param.classPosition.groupList != null
                    && param.classPosition.groupList.size() > 0) {
                // Only the first group is searched, and the match is the first student whose
                // studentUid equals the value from LiveCommon.getServerTime(). For example, if
                // that value is 1001 and the group lists uids 1000 and 1001, the second entry
                // fills in uid, name, seat and bean, plus the group's id and name.
                FlippedClassInGetPosition.GroupListItem myGroup = param.classPosition.groupList.get(0);
                if (myGroup != null && myGroup.groupstudentsList != null &&
                        myGroup.groupstudentsList.size() > 0) {
                    FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem studentItem = null;
                    for (FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem item : myGroup.groupstudentsList) {
                        if (LiveCommon.getInstance().getServerTime() == item.studentUid) {
                            studentItem = item;
                            break;
                        }
                    }
                    if (studentItem != null) {
                        param.userInfo.groupId = myGroup.groupId;
                        param.userInfo.groupName = myGroup.groupName;
                        param.userInfo.studentBean = studentItem.studentBean;
                        param.userInfo.nickName = studentItem.studentName;
                        param.userInfo.uid = studentItem.studentUid;
                        param.userInfo.position = studentItem.pos;
                    }
                }
            }
        } catch (Exception e) {
            LiveLogger.logDebug("LivePresenter  convertFromIntent error e [ " + Log.getStackTraceString(e) + " ]");
        }

        LiveLogger.logDebug("LivePresenter  convertFromIntent data [ " + param + " ]");
        return param;
    }

    /**
     * Requests the image data for a key built from liveId, e.g. liveId 42 gives
     * "_win_live_data_42".
     */
    public void loadImage(Activity activity, ResultCallback<FlippedClassInGetImage> callback) {
        // Both the response listener and the error listener are given this instance and the same
        // callback.
        NetRequestHelper.request(activity,
                FlippedClassInGetImage$Input.buildInput(liveId, "_win_live_data_" + liveId),
                new ImageResponseListener(this, callback), new ImageErrorListener(this, callback));
    }

    /**
     * Sends data to every student in the first group plus the teacher. If groupList is null or
     * empty it logs and returns without sending, and the callback is never called.
     */
    public void loadSyncData(Activity activity, String data, ResultCallback<FlippedClassInTransferData> callback) {
        List<FlippedClassInGetPosition.GroupListItem> posList = classPosition.groupList;
        List toUids = new ArrayList();
        if (posList == null || posList.size() == 0) {
            LiveLogger.logDebug("LivePresenter e posList is null");
            return;
        }

        List<FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem> students = posList.get(0).groupstudentsList;
        for (FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem student : students) {
            toUids.add(Long.valueOf(student.studentUid));
        }
        // The teacher uid is appended last, so students 11 and 12 with teacher 5 give the
        // recipient array [11,12,5].
        toUids.add(Long.valueOf(roomInit.teacherUid));

        JSONArray array = null;
        try {
            array = new JSONArray(toUids.toArray());
        } catch (final JSONException ex) {
            ex.printStackTrace();
        }

        LiveLogger.logDebug("LivePresenter loadSyncData data [ " + data + " ] toUids [ "
                + array.toString() + " ] liveId [ " + liveId + " ] ");
        // The uid list travels as a JSON array string alongside liveId and the raw data string.
        NetRequestHelper.request(activity,
                FlippedClassInTransferData.Input.buildInput(liveId, array.toString(), data),
                new TransferDataResponseListener(this, callback), new LiveErrorListener(this, callback));
    }
}
