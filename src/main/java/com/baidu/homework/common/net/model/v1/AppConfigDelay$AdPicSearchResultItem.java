/*
 * Serializable ad item in the delayed app config. Strings default to empty and numbers to zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$AdPicSearchResultItem implements Serializable {

    public String picUrl = "";

    /*点击后打开的连接*/
    public String linkUrl = "";

    /*暂停展示时间戳*/
    public long stopTime = 0;

    /*年级*/
    public int gradeId = 0;

    /*标识ID*/
    public int bid = 0;

}
