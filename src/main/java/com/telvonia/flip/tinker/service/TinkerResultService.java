package com.telvonia.flip.tinker.service;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceStore;
import com.telvonia.flip.tinker.HotfixSettings;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

/**
 * Gets the result of applying a patch: on success the patch's name is kept (reported at the next
 * start as the applied patch) and the raw file deleted; a patch applied in sync mode takes effect
 * at once by ending the process, else at the next start.
 */
public class TinkerResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            return;
        }
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        if (result.isSuccess) {
            File patch = new File(result.rawPatchFilePath);
            PreferenceStore.putString(CommonPreference.KEY_HOTFIX_PATCH_NAME, patch.getName());
            deleteRawPatchFile(patch);
            if (HotfixSettings.syncMode) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
