package com.telvonia.flip.tinker;

import com.baidu.homework.base.BaseApplication;

/**
 * Settings of the patch being applied. syncMode: the patch was applied on request (debug screen)
 * and takes effect at once by restarting the app. A rollback restarts the app too, so it may run
 * at once only while no screen of the app is showing.
 */
public class HotfixSettings {
    public static boolean syncMode = false;

    public static boolean canRollbackNow() {
        return !BaseApplication.isAppInForground();
    }
}
