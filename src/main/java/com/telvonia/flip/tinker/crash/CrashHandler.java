package com.telvonia.flip.tinker.crash;

import android.os.SystemClock;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceStore;
import com.telvonia.flip.tinker.TinkerManager;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Uncaught exception handler installed with Tinker: a crash soon after start while a patch is
 * loaded is taken as the patch's fault, so the patch is cleaned and the next start runs the base
 * code. The crash then goes on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    private final Thread.UncaughtExceptionHandler previous;
    private final long startTime = SystemClock.elapsedRealtime();

    public CrashHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (isQuickCrash(SystemClock.elapsedRealtime()) && TinkerManager.isTinkerLoaded()) {
            TinkerLog.e("Tinker.CrashHandler", "crash soon after start with a patch loaded, clean the patch");
            PreferenceStore.remove(CommonPreference.KEY_HOTFIX_PATCH_NAME);
            Tinker.with(TinkerManager.getApplicationLike().getApplication()).cleanPatch();
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    boolean isQuickCrash(long now) {
        return now - startTime < QUICK_CRASH_ELAPSE;
    }
}
