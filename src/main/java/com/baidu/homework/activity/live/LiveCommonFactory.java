/*
 * Lazily builds one shared LiveComponents from AppInfoProvider, LiveUserProvider and
 * EmptyLiveListener, and returns it on every later call.
 */
package com.baidu.homework.activity.live;

import com.baidu.homework.livecommon.base.LiveComponents;

public class LiveCommonFactory {

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static LiveComponents instance = null;

    public static LiveComponents getInstance(){
        if (instance == null) {
            instance = new LiveComponents(new AppInfoProvider(), new LiveUserProvider(), new EmptyLiveListener());
        }
        return instance;
    }

}
