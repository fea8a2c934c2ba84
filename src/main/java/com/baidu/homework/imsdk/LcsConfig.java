/*
 * Holds long-connection settings built from a server config model: timing intervals, the
 * connection signature and a list of data-center endpoints. fromModel copies the model's fields
 * and picks the endpoint at the model's index, and nextIdc later rotates through the list. Both
 * copy the chosen item's hosts, ports and scsUrl into the top-level fields. getWsUrl and getWssUrl
 * then build socket addresses from those fields and the signature.
 */
package com.baidu.homework.imsdk;

import android.text.TextUtils;

import com.baidu.homework.imsdk.common.db.model.MapdataModel;
import com.baidu.homework.imsdk.common.net.model.LcsConfigModel;
import com.baidu.homework.imsdk.common.net.model.LcsConfigModel$Idc;
import com.baidu.homework.livecommon.LiveCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LcsConfig {
    /**
     *appid
     */
    public String appId = "im";
    /**
     * Interval defaults are written as a count times 1000; fromModel replaces them with the
     * model's values.
     */
    public int scsInterval = 10 * 1000;
    /**
     * ping interval
     */
    public int pingInterval = 3 * 1000;
    /**
     * netcheck interval
     */
    public int netCheckInterval = 8 * 1000;
    /**
     * 同步未收到ack消息列表的间隔
     */
    public int ackSyncInterval = 60 * 1000;
    /**
     *签名
     */
    public String sign = "";
    public String scsUrl = "";
    /**
     * 过期时间
     */
    public long expireTime = 0;
    /**
     * 是否是im用户
     */
    public boolean imUser = false;

    private static MapdataModel mapdataModel = null;
    private static MapdataModel fallbackMapdataModel = null;
    /**
     * im用户加载配置时的服务器时间
     */
    public long liveTimestamp = 0;
    /**
     * Lcs版本号
     */
    public int lcsVersion = 0;

    /**
     * idcIndex and currentIdcIndex both start from the model's idcIdx; only currentIdcIndex moves
     * in nextIdc.
     */
    public int idcIndex = 0;
    /**
     * 失败次数
     */
    public int failTimes = 0;
    public int oldIdcIndex = 0;

    /**
     * idc列表
     */
    public List<IdcListItem> idcList = new ArrayList<>();
    public String host = "";
    public int port = 80;
    public String wssHost = "";
    public int wssPort = 443;
    /**
     * 是否启用idc
     */
    public boolean idcEnabled = false;
    /**
     * 当前用的idc索引
     */
    public int currentIdcIndex = 0;

    /**
     * Advances currentIdcIndex round-robin and copies that endpoint's fields; with three entries,
     * index 2 wraps to 0 and 0 moves to 1. A negative index such as -4 becomes -3 and fails the
     * bounds check, so entry 0 is copied while the index stays -3. An empty or null list changes
     * nothing.
     */
    public void nextIdc() {
        int size = 0;
        if (idcList != null) {
            size = idcList.size();
        }
        if (size == 0) {
            return;
        }
        if (currentIdcIndex >= size - 1) {
            currentIdcIndex = 0;
        } else {
            currentIdcIndex++;
        }
        IdcListItem item = null;
        if (currentIdcIndex >= 0 && currentIdcIndex < size) {
            item = idcList.get(currentIdcIndex);
        } else {
            item = idcList.get(0);
        }
        // A null entry leaves the previous endpoint fields in place.
        if (item != null) {
            host = item.wsHost;
            port = item.wsPort;
            wssHost = item.wssHost;
            wssPort = item.wssPort;
            scsUrl = item.scsUrl;
        }
    }

    public String getScsUrl() {
        return scsUrl;
    }

    /**
     * Returns an empty string when the host or signature is empty. Otherwise it builds a ws
     * address from host and port, with the signature as the secsign query value, inserted without
     * encoding.
     */
    public String getWsUrl() {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(sign))
            return "";
        return String.format("ws://%s:%s/elive?secsign=%s", this.host, this.port, sign);

    }

    public String getWssUrl() {
        if (TextUtils.isEmpty(wssHost) || TextUtils.isEmpty(sign))
            return "";
        return String.format("wss://%s:%s/elive?secsign=%s", this.wssHost, this.wssPort, sign);
    }

    @Override
    public String toString() {
        // Prints expireTime as a date by treating it as epoch milliseconds, and shows only the
        // first 10 characters of the signature.
        return "LcsConfig{" +
                ", appId=" + appId +
                ", lcsVersion=" + lcsVersion +
                ", expireTime=" + SimpleDateFormat.getInstance().format(new Date(expireTime)) +
                ", isImUser=" + imUser +
                ", pingInterval=" + pingInterval +
                ", netCheckInterval=" + netCheckInterval +
                ", ackSyncInterval=" + ackSyncInterval +
                ", scsInterval=" + scsInterval +
                ", scsUrl=" + scsUrl +
                ", port=" + port +
                ", host='" + host + '\'' +
                ", wssport=" + wssPort +
                ", wsshost='" + wssHost + '\'' +
                ", sign='" + (TextUtils.isEmpty(sign) ? sign : sign.length() >= 10 ? sign.substring(0, 10) : sign) + '\'' +
                ", idcList=" + idcList +
                '}';
    }

    /**
     * A null model yields a config with only the defaults; its empty host makes getWsUrl return an
     * empty string.
     */
    public static LcsConfig fromModel(LcsConfigModel configModel) {
        LcsConfig config = new LcsConfig();
        if (configModel != null) {
            // imUserType 1 marks an IM user; liveTimestamp is taken from server time only if
            // LcsManager already holds a config.
            if (configModel.imUserType == 1) {
                if (LcsManager.getInstance().config != null) {
                    config.liveTimestamp = LiveCommon.getInstance().getServerTime();
                }
                config.imUser = true;
            }
            config.sign = configModel.connSign;
            config.scsInterval = configModel.scsInterval;
            config.ackSyncInterval = configModel.ackSyncInterval;
            config.pingInterval = configModel.pingInterval;
            config.netCheckInterval = configModel.checkInterval;
            config.expireTime = configModel.signAvailableTime;
            config.appId = configModel.product;
            config.lcsVersion = configModel.lcsversion;
            LcsConfigModel$Idc idc = configModel.idc;
            if (idc != null) {
                config.idcEnabled = idc.enabled == 1;
                config.idcIndex = idc.idcIdx;
                config.failTimes = idc.failTimes;
                config.oldIdcIndex = idc.oldIdcIdx;
                // Serializing idc.idcList and parsing it back as List<IdcListItem> converts the
                // model's entries by matching field names. Because IdcListItem has a no-argument
                // constructor, fields missing from the JSON keep their defaults, such as ports 80
                // and 443.
                Gson gson = new Gson();
                String idcListStr = gson.toJson(idc.idcList);
                config.idcList = gson.fromJson(idcListStr, new TypeToken<List<IdcListItem>>() {
                }.getType());

                config.currentIdcIndex = idc.idcIdx;
                if (config.idcList != null && config.idcList.size() > 0) {
                    int size = config.idcList.size();
                    IdcListItem item = null;
                    // An out-of-range idcIdx falls back to entry 0 but is still stored. For
                    // example, idcIdx 5 with two entries copies entry 0, and the next nextIdc sees
                    // 5 >= 1 and wraps to 0.
                    if (config.idcIndex >= 0 && config.idcIndex < size) {
                        item = config.idcList.get(config.idcIndex);
                    } else {
                        item = config.idcList.get(0);
                    }
                    if (item != null) {
                        config.host = item.wsHost;
                        config.port = item.wsPort;
                        config.wssHost = item.wssHost;
                        config.wssPort = item.wssPort;
                        config.scsUrl = item.scsUrl;
                    }
                }
            }
        }
        return config;
    }

    /**
     * One data-center endpoint, Serializable, with default ports 80 and 443 for the ws and wss
     * schemes.
     */
    public static class IdcListItem implements Serializable{
        public String wsHost = "";
        public int wsPort = 80;
        public String wssHost = "";
        public int wssPort = 443;
        /**
         * 机房标记
         */
        public String idcTag = "";
        public String scsUrl = "";

        @Override
        public String toString() {
            return "IdcListItem{" +
                    "wsHost='" + wsHost + '\'' +
                    ", wsPort=" + wsPort +
                    ", wssHost='" + wssHost + '\'' +
                    ", wssPort=" + wssPort +
                    ", idcTag='" + idcTag + '\'' +
                    ", scsUrl='" + scsUrl + '\'' +
                    '}';
        }
    }
}
