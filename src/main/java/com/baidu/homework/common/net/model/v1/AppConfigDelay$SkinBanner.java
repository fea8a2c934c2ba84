/*
 * Serializable skin banner entry holding image, link, id and type.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$SkinBanner implements Serializable {

    public String picUrl = "";

    /*点击后打开的连接*/
    public String linkUrl = "";

    /*标识ID*/
    public int bid = 0;

    public int btype = 0;

}
