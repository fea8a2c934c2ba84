/*
 * Serializable festival skin entry with download address, theme, version, md5 and a start-stop
 * time window.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$SkinFestivalItem implements Serializable {

    public String downloadUrl = "";

    public String themeId = "";

    public String themeName = "";

    public int skinVersion = 0;

    public String md5 = "";

    /*开始时间戳*/
    public long startTime = 0;

    /*结束时间戳*/
    public long stopTime = 0;

}
