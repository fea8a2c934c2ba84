/*
 * Reacts to storage broadcasts by reinitializing DirectoryManager's directories and then telling
 * each registered listener which of four mount states the action signals.
 */
package com.baidu.homework.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SdcardStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        if (action != null) {
            // Runs for every non-null action, before the action is matched, so unrecognized
            // actions also reinitialize directories.
            DirectoryManager.initDirectories(context);

            DirectoryManager.SdcardStatusListener.SDCARD_STATUS sdcardStatus = null;
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                sdcardStatus = DirectoryManager.SdcardStatusListener.SDCARD_STATUS.MEDIA_MOUNTED;
            } else if (action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                sdcardStatus = DirectoryManager.SdcardStatusListener.SDCARD_STATUS.MEDIA_REMOVED;
            } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                sdcardStatus = DirectoryManager.SdcardStatusListener.SDCARD_STATUS.MEDIA_UNMOUNTED;
            } else if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
                sdcardStatus = DirectoryManager.SdcardStatusListener.SDCARD_STATUS.MEDIA_BAD_REMOVAL;
            }

            // Unmatched actions leave sdcardStatus null, so listeners hear only mounted, removed,
            // unmounted and bad-removal events.
            if (sdcardStatus != null && DirectoryManager.listeners.size() > 0) {
                for (DirectoryManager.SdcardStatusListener listener : DirectoryManager.listeners) {
                    listener.onSdcardStatusChanged(sdcardStatus);
                }
            }
        }
    }
}
