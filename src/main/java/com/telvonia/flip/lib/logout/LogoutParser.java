/*
 * Listens for one long-connection message type and compares the login time it carries with the
 * time stored locally. When the message time is later, it marks the user logged out and shows the
 * logout dialog through LogoutPlugin. getSignIds tells the listener base which type to deliver,
 * and onLcsMessage does the comparison.
 */
package com.telvonia.flip.lib.logout;

import com.baidu.homework.common.net.model.v1.LogoutBean;
import com.google.gson.Gson;
import com.telvonia.flip.lib.lcs.AbstractLcsListener;
import com.telvonia.flip.lib.util.LiveLogger;

public class LogoutParser extends AbstractLcsListener {

    private LogoutPlugin plugin;
    /**
     * This single type is both returned by getSignIds and matched in onLcsMessage, so the two must
     * stay in step.
     */
    private static int[] messageTypes = {
            300014
    };

    public LogoutParser(LogoutPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onLcsMessage(int messageType, long sessionId, String message, long lastID) {
        switch (messageType) {
            case 300014:
                // Skipped when the activity is gone, since the dialog needs it.
                if (plugin.input.activity != null) {
                    LogoutBean logoutBean = new Gson().fromJson(message, LogoutBean.class);
                    LiveLogger.logDebug(
                            "LogoutParser.receiveMessage, presenter.inputer.millisecond=[" + plugin.input.millisecond + "]");
                    // 消息中的登录时间晚于本地记录的时间，需要重新登陆
                    if (plugin.input.millisecond < logoutBean.getMilliSecond()) {
                        // Reached only when the message time is strictly later: local 1000 against
                        // 2000 logs out, while equal values do nothing. The requester hears
                        // onLogout before the dialog is shown.
                        plugin.requester.onLogout();
                        plugin.showLogoutDialog();
                    }
                }
                break;
        }
    }

    @Override
    public int[] getSignIds() {
        return messageTypes;
    }

    @Override
    public boolean shouldHandle(int messageID) {
        return false;
    }
}
