/*
 * Serializable connection endpoint for one data center. It holds plain and encrypted host-port
 * pairs, an optional URL and a tag, defaulting to empty strings and port zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$LongConnSign$Idc$IdcListItem implements Serializable {

    /**
     * 机器IP中的部分
     */
    public String wsHost = "";
    /**
     * 端口
     */
    public int wsPort = 0;
    /**
     * 加密使用,可选
     */
    public String wssHost = "";
    /**
     * 加密使用,可选
     */
    public int wssPort = 0;
    /**
     * 域名，可选
     */
    public String scsUrl = "";
    /**
     * idc标记
     */
    public String idcTag = "";
}
