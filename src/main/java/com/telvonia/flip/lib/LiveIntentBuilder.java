/*
 * Assembles an Intent for a given activity class by chaining setters that each put one extra and
 * return the builder, and getIntent hands back that same Intent object. The keys written here
 * (classInRoomInit, liveId, role, extData) are the ones LiveRoomParams.fromIntent reads back, so
 * renaming one breaks that round trip.
 */
package com.telvonia.flip.lib;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit;

public class LiveIntentBuilder {
    public Intent intent;

    /**
     * The source tag goes in under INPUT_FROM at construction, so every built Intent carries it.
     */
    public LiveIntentBuilder(Context context, String from, Class clazz) {
        intent = new Intent(context, clazz);
        intent.putExtra("INPUT_FROM", from);
    }

    public LiveIntentBuilder setNeedLandscape(boolean needLandscape) {
        if (intent != null)
            intent.putExtra("INPUT_NEED_LANDSCAPE", needLandscape);
        return this;
    }

    public LiveIntentBuilder setRoomInit(FlippedClassInRoomInit roomInit) {
        if (intent != null)
            intent.putExtra("classInRoomInit", roomInit);
        return this;
    }

    public LiveIntentBuilder setExtData(String stat) {
        if (intent != null)
            intent.putExtra("extData", stat);
        return this;
    }

    public LiveIntentBuilder setLiveId(int liveId) {
        if (intent != null)
            intent.putExtra("liveId", liveId);
        return this;
    }

    public LiveIntentBuilder setRole(int role) {
        if (intent != null)
            intent.putExtra("role", role);
        return this;
    }


    public Intent getIntent() {
        return intent;
    }
}
