package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.activity.live.update.AppUpdateStoreItem;
import com.baidu.homework.activity.update.UpdatePrompt;
import com.baidu.homework.activity.update.dialog.UpdateDialogs;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.model.v1.CheckAppInfo$VersionInfo;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.PreferenceUtil;

/**
 * The app update prompt, shown when the stored update info asks for an update, else when the
 * latest app-info reply (/napi/stat/checkappinfo) names a newer version.
 */
public class DialogUtils {

    /** The version info of the latest app-info reply. */
    public static CheckAppInfo$VersionInfo versionInfo;

    public static void showUpdateDialog(Activity activity, boolean fromCheck, boolean silent) {
        if (!UpdatePrompt.checkAndShowUpdate("", "")) {
            showVersionUpdate();
        }
    }

    /**
     * Shows the prompt if an update is due; the callback gets 1 then, else 0.
     */
    public static void checkUpdate(Activity activity, boolean fromCheck, boolean silent, Callback<Integer> callback) {
        boolean shown = UpdatePrompt.checkAndShowUpdate("", "") || showVersionUpdate();
        if (callback != null) {
            callback.callback(shown ? 1 : 0);
        }
    }

    /**
     * The reply's newer version: forced (forceUpdate; the home screen asks again at each resume,
     * CommonPreference.FORCE_UPDATE) or optional (once closed, not offered again for that version).
     */
    static boolean showVersionUpdate() {
        CheckAppInfo$VersionInfo info = versionInfo;
        boolean due = info != null && info.versionCode > AppContext.getVersionCode()
                && (info.forceUpdate || PreferenceUtil.getInt(LiveCommonPreference.KEY_LIVE_UPDATE_ID) != info.versionCode);
        PreferenceStore.putBoolean(CommonPreference.FORCE_UPDATE, due && info.forceUpdate);
        if (due) {
            AppUpdateStoreItem item = new AppUpdateStoreItem();
            item.needUpdate = info.forceUpdate ? 1 : 2;
            item.updateTitle = info.title;
            item.updateDesc = info.content;
            item.updateUrl = info.location;
            item.taskId = info.versionCode;
            UpdateDialogs.showDialog(item, "");
        }
        return due;
    }
}
