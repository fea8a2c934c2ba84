/*
 * Registers a service with ARouter at the path /HXLive/service/jump. It builds Intents for
 * entering a live room by handing every argument to LiveRoomParams factory methods. init does
 * nothing.
 */
package com.telvonia.flip.lib.services;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.common.net.model.v1.FlippedClassInAttendRoom;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetPosition;
import com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit;
import com.telvonia.flip.lib.HxLiveService;
import com.telvonia.flip.lib.LiveRoomParams;

@Route(path = "/HXLive/service/jump")
public class HxLiveServiceImpl implements HxLiveService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Intent createAttendRoomIntent(Context context, int liveId, int role, FlippedClassInRoomInit init, FlippedClassInAttendRoom attendRoom, FlippedClassInGetPosition position, String otherInfo, String liveHash) {
        return LiveRoomParams.createLiveIntent(context, liveId, role, init, attendRoom, position, otherInfo, liveHash);
    }

    @Override
    public Intent createRoomIntent(Context context, int liveId, int role, FlippedClassInRoomInit init, String otherInfo, String liveHash) {
        return LiveRoomParams.createDownloadIntent(context, liveId, role, init, otherInfo, liveHash);
    }
}
