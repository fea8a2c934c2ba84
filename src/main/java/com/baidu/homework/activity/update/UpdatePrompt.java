/*
 * Looks up the update item for a key in AppUpdateStoreInfo and, when needUpdate is nonzero, shows
 * an update prompt through UpdateDialogs. The prompt is either a dialog or a banner inside a
 * fragment's container. Both entry points send a stat when they show a prompt and return whether
 * an update was found.
 */
package com.baidu.homework.activity.update;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.live.update.AppUpdateStoreItem;
import com.baidu.homework.activity.update.dialog.UpdateDialogs;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

/**
 * export method to toggle update prompt
 *
 */
public class UpdatePrompt {

    /**
     * @return true when update is required, false otherwise
     */
    public static boolean checkAndShowUpdate(String usock, String msg) {
        AppUpdateStoreItem requiredItem = AppUpdateStoreInfo.getInstance().getUpdateInfo(usock);
        // Any nonzero value counts, so a needUpdate outside 1 and 2 still shows the dialog.
        if (requiredItem != null && requiredItem.needUpdate != 0) {
            UpdateDialogs.showDialog(requiredItem, msg);
            LiveStatHelper.sendStat("","","","","");
            return true;
        }

        return false;
    }


    /**
     * Returns false and touches no view when the fragment or its content view is null. Otherwise
     * it either fills and shows the banner container or clears and hides it.
     */
    public static boolean showUpdateInFragment(LiveSelectTabFragment fragment,String usock,String msg) {
        boolean hasUpdate = false;
        if (fragment != null && fragment.getContentView() != null) {
            final AppUpdateStoreItem requiredItem = AppUpdateStoreInfo.getInstance().getUpdateInfo(usock);
            final ViewGroup container = (ViewGroup) fragment.findViewInFragment(R.id.fragment_banner_container);
            if (requiredItem != null && requiredItem.needUpdate != 0) {
                hasUpdate = true;
                // needUpdate: 1 = forced update, 2 = optional update
                if (requiredItem.needUpdate == 1) {
                    // On a forced update the container gets an empty listener, so a tap on the
                    // container is consumed and does nothing.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (requiredItem.needUpdate == 2) {
                    // On an optional update the container has no listener, so only the banner's
                    // own listeners from UpdateDialogs.showBanner react to taps.
                    container.setOnClickListener(null);
                }
                // With a needUpdate other than 1 or 2, the listener left from an earlier call
                // stays in place.
                container.setVisibility(View.VISIBLE);
                LiveStatHelper.sendStat("", "", "", "", "");
                UpdateDialogs.showBanner(container, requiredItem, msg);
            } else {
                // Clearing the views and the listener here removes a banner left from an earlier
                // call once no update is due.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                container.setOnClickListener(null);
            }

        }

        return hasUpdate;
    }

}
