/*
 * Listens for two long-connection message codes and forwards them to LessonStatusPlugin. Code
 * 300004 shows the out-of-class screen with a countdown taken from the JSON field timeInterval.
 * Code 300033 asks the plugin to reload. getSignIds reports both codes, and any other sign is
 * ignored by the switch.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus;

import com.telvonia.flip.lib.lcs.AbstractLcsListener;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonStatusMessageHandler extends AbstractLcsListener {
    // 300004: out of class, 300033: retry loading
    private static final int[] messageCodes = { 300004, 300033};
    private LessonStatusPlugin plugin;

    public LessonStatusMessageHandler(LessonStatusPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean shouldHandle(int packetSign) {
        return false;
    }

    @Override
    public int[] getSignIds() {
        return messageCodes;
    }

    @Override
    public void onLcsMessage(int packageSign, long timeSent, String dataJson, long reqnum) {
        switch (packageSign) {
            case 300004:
                LiveLogger.logDebug("LessonStatusPraise  out of class data [ "+dataJson+" ]");
                // Stays 0 when the JSON is malformed or lacks timeInterval, since optInt returns 0
                // for a missing key; the out-of-class screen is still shown.
                int timeInterval=0;
                try {
                    JSONObject timeInfo = new JSONObject(dataJson);
                    timeInterval = timeInfo.optInt("timeInterval");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                plugin.showOutOfClass(timeInterval);
                break;
            case 300033:
                plugin.retryLoad();
                break;
        }
    }
}
