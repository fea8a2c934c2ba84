/*
 * Static entry point for Tinker hot patching. install must succeed first: it records the
 * ApplicationLike, sets a default crash handler, turns on patch retry and sets the installed flag.
 * The patching, rollback and load-status methods check that flag and return early without it.
 * Rollback runs at once when HotfixSettings allows it. Otherwise a HotfixChecker is handed a
 * callback that later calls rollbackPatch.
 */
package com.telvonia.flip.tinker;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceStore;
import com.telvonia.flip.tinker.crash.CrashHandler;
import com.telvonia.flip.tinker.reporter.LoadReporter;
import com.telvonia.flip.tinker.reporter.PatchListener;
import com.telvonia.flip.tinker.reporter.PatchReporter;
import com.telvonia.flip.tinker.HotfixChecker;
import com.telvonia.flip.tinker.HotfixSettings;
import com.telvonia.flip.tinker.RollbackCallback;
import com.telvonia.flip.tinker.service.TinkerResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Tinker管理类
 */

public class TinkerManager {

    /**
     * This flag becomes true only when TinkerInstaller.install returns a non-null instance, so a
     * failed install leaves every flag-checking method inactive.
     */
    private static boolean installed = false;
    private static ApplicationLike applicationLike;
    private static CrashHandler crashHandler;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * Repeat calls and a null argument are logged and ignored. The argument still replaces the
     * stored ApplicationLike before the install result is known.
     */
    public static void install(ApplicationLike applicationLike){
        if (TinkerManager.installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        if (applicationLike == null) {
            TinkerLog.w("Tinker.TinkerManager", "Tinker ApplicationLike is null");
            return;
        }
        TinkerManager.applicationLike = applicationLike;
        // The crash handler is created and registered as the default handler only once per
        // process, even if install runs again after a failed attempt.
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }

        //开启重试
        UpgradePatchRetry.getInstance(TinkerManager.applicationLike.getApplication()).setRetryEnable(true);

        Tinker tinker = TinkerInstaller.install(applicationLike,
                new LoadReporter(applicationLike.getApplication()),
                new PatchReporter(applicationLike.getApplication()),
                new PatchListener(applicationLike.getApplication()),
                TinkerResultService.class, new UpgradePatch());
        if (tinker != null) {
            installed = true;
        }
    }

    public static void applyPatch(String path) {
        applyPatchWithMode(path, false);
    }

    /**
     * Installs native libraries for the fixed armeabi-v7a ABI. It uses the ApplicationLike stored
     * by install.
     */
    public static void loadNativeLibrary() {
        String name = "armeabi-v7a";
        TinkerLoadLibrary.installNavitveLibraryABI(applicationLike.getApplication(), name);
    }

    public static void  applyPatchWithMode(String path, boolean isSync) {
        if (!installed) {
            TinkerLog.w("Tinker.TinkerManager", "Tinker has not been installed.");
            return;
        }
        // The sync choice goes into HotfixSettings before the patch is passed on, so the patch
        // handling sees the mode for this request.
        HotfixSettings.syncMode = isSync;

        TinkerInstaller.onReceiveUpgradePatch(applicationLike.getApplication(), path);
    }

    public static void checkAndRollback() {
        // Nothing happens before a successful install. When rollback is not allowed right away,
        // the request is deferred to HotfixChecker through the callback.
        if (!installed) return;

        if (HotfixSettings.canRollbackNow()) {
            rollbackPatch();
        } else {
            new HotfixChecker(applicationLike.getApplication(), new RollbackCallback() {
                @Override
                public void onRollbackRequested() {
                    rollbackPatch();
                }
            });
        }
    }

    /**
     * 回滚已加载的补丁
     */
    static void rollbackPatch() {
        if (!installed) return;
        //把存到sp里的数据先移除了
        PreferenceStore.remove(CommonPreference.KEY_HOTFIX_PATCH_NAME);
        Tinker.with(applicationLike.getApplication()).rollbackPatch();
    }

    public static boolean isTinkerLoaded() {
        // Reports false before install, rather than asking Tinker.
        if (installed) {
            return Tinker.with(applicationLike.getApplication()).isTinkerLoaded();
        } else {
            return false;
        }
    }
}
