/*
 * Connection configuration returned by a network request, adding WebSocket endpoints, a connection
 * sign, timing intervals and an Idc section to the common error envelope. The two getters build
 * socket URLs from host, port and sign, and toString prints a labelled summary.
 */
package com.baidu.homework.imsdk.common.net.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends the raw BaseNetModel, so the inherited data field is typed Object here.
 */
public class LcsConfigModel extends BaseNetModel {

    public int imUserType = 0;
    public String connSign = "";
    public String wsHost = "";
    public int wsPort = 0;
    public String wssHost = "";
    public int wssPort = 0;
    public int pingInterval = 0;
    public int checkInterval = 0;
    public int ackSyncInterval = 0;
    public long signAvailableTime = 0;
    public String scsUrl = "";
    public int scsInterval = 0;
    public String product = "";
    public int lcsversion = 0;
    public LcsConfigModel$Idc idc = new LcsConfigModel$Idc();

    public String getSocketUrl() {

        if (TextUtils.isEmpty(wsHost) || TextUtils.isEmpty(connSign)) return "";

        return String.format("ws://%s:%s/elive?secsign=%s", wsHost, wsPort, connSign);
    }

    /**
     * Same format with the wss scheme, built only from the wss fields, so it can be non-empty
     * while getSocketUrl returns an empty string.
     */
    public String getWSSSocketUrl() {

        if (TextUtils.isEmpty(wssHost) || TextUtils.isEmpty(connSign)) return "";

        return String.format("wss://%s:%s/elive?secsign=%s", wssHost, wssPort, connSign);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("LcsConfig{");
        stringBuilder.append(", errNo=").append(errNo);
        stringBuilder.append(", errStr=").append(errstr);
        stringBuilder.append(", appId=").append(product);
        // Date treats signAvailableTime as epoch milliseconds and the default locale's short
        // date-time format is used, so the default 0 prints the epoch start in local time.
        stringBuilder.append(", expireTime=").append(SimpleDateFormat.getInstance().format(new Date(signAvailableTime)));
        stringBuilder.append(", isImUser=").append(imUserType == 1);
        stringBuilder.append("pingInterval=").append(pingInterval);
        stringBuilder.append(", netCheckInterval=").append(checkInterval);
        stringBuilder.append(", ackSyncInterval=").append(ackSyncInterval);
        // This second "ackSyncInterval" label carries scsInterval, so the output has to be read by
        // position here.
        stringBuilder.append(", ackSyncInterval=").append(scsInterval);
        stringBuilder.append(", scsUrl=").append(scsUrl);
        stringBuilder.append(", port=").append(wsPort);
        stringBuilder.append(", host='").append(wsHost).append('\'');
        stringBuilder.append(", wssport=").append(wssPort);
        stringBuilder.append(", wsshost='").append(wssHost).append('\'');
        stringBuilder.append(", lcsVersion='").append(lcsversion).append('\'');
        stringBuilder.append(", sign='").append(connSign).append('\'');
        stringBuilder.append(", idc='").append(idc).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
