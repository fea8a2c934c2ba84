/*
 * Contract for an ARouter provider that builds Intents to enter a live room. Both methods take the
 * room init data, branch id and normalized string. The attend variant also takes attend-room and
 * seat-position results.
 */
package com.telvonia.flip.lib;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.common.net.model.v1.FlippedClassInAttendRoom;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetPosition;
import com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit;

public interface HxLiveService extends IProvider {
    Intent createRoomIntent(Context context, int liveId, int type,
                            FlippedClassInRoomInit flippedRoomInit, String branchId, String normalized);

    /**
     * Extra attend and position results let the implementation build an Intent for the attend
     * flow.
     */
    Intent createAttendRoomIntent(Context context, int liveId, int type,
                            FlippedClassInRoomInit flippedRoomInit, FlippedClassInAttendRoom serverTime, FlippedClassInGetPosition roomPosition,  String branchId, String normalized);
}
