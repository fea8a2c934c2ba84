/*
 * Serializable long-connection settings delivered with lesson content. They cover the user type,
 * the signature and its validity, the data-center failover block, the ping, ack and pull
 * intervals, the registration URL, the product tag and the protocol version.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * The nested idc object is created along with each instance, so a newly constructed one never
 * holds a null idc.
 */
public class Courselessoncontent$LongConnSign implements Serializable {
    /**
     * 用户类型标识，需要告诉longconn
     */
    public int imUserType = 0;
    /**
     * 签名
     */
    public String connSign = "";
    /**
     * 机房信息
     */
    public Courselessoncontent$LongConnSign$Idc idc = new Courselessoncontent$LongConnSign$Idc();
    /**
     * 业务侧socket ping 频率
     */
    public int pingInterval = 0;
    /**
     * 业务自定义的消息ack过期时间，单位秒
     */
    public int checkInterval = 0;
    /**
     * 业务端ack确认上报间隔
     */
    public int ackSyncInterval = 0;
    /**
     * 签名有效期
     */
    public long signAvailableTime = 0;
    /**
     * 业务注册scs连接时的url
     */
    public String scsUrl = "";
    /**
     * 消息拉取间隔
     */
    public int scsInterval = 0;
    /**
     * 产品线标识
     */
    public String product = "";
    /**
     * lcs 协议版本，用于业务层先判断协议解析
     */
    public int lcsversion = 0;
}
