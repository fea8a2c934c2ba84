package com.baidu.homework.debug;

import android.os.Environment;
import android.preference.Preference;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.telvonia.flip.tinker.TinkerConfig;
import com.telvonia.flip.tinker.TinkerManager;

import java.io.File;

class DebugActivity$2 implements Preference.OnPreferenceClickListener {
    final DebugActivity activity;
    final boolean patchLoaded;

    DebugActivity$2(DebugActivity activity, boolean patchLoaded) {
        this.activity = activity;
        this.patchLoaded = patchLoaded;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DialogHelper dialogHelper;
        // Uses the loaded state captured when the screen was set up, not a fresh check.
        if (patchLoaded) {
            // Rollback is offered only when logging is enabled. Otherwise clicking does nothing.
            if (TinkerConfig.enableLogging) {
                dialogHelper = new DialogHelper();
                dialogHelper.showMessageDialogNoTitle(activity, "取消", "确定", new DebugActivity$2$1(this), "Patch已经加载，确定要回滚Patch吗？");
            }
        } else {
            // The patch must sit at this fixed name in the external storage root. It is applied
            // only if the file exists, and a toast reports it otherwise.
            String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk";
            if (new File(patchPath).exists()) {
                TinkerManager.applyPatchWithMode(patchPath, true);
            } else {
                DialogHelper.showToast("patch文件不存在！");
            }
        }
        return true;
    }
}
