/*
 * Serializable entry with image, link, id, type and a start-stop time window.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$TurnoffDownload implements Serializable {

    public String picUrl = "";

    public long startTime = 0;

    /*结束时间戳*/
    public long stopTime = 0;

    /*点击后打开的连接*/
    public String linkUrl = "";

    /*标识ID*/
    public int bid = 0;

    /*类型*/
    public int btype = 0;

}
