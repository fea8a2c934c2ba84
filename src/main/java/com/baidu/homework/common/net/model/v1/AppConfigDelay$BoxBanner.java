/*
 * Serializable box banner entry from the delayed app config. It holds image, link, id, type and
 * two texts, and each starts empty or zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$BoxBanner implements Serializable {

    public String picUrl = "";

    /*点击后打开的连接*/
    public String linkUrl = "";

    /*标识ID*/
    public int bid = 0;

    public int btype = 0;

    public String text = "";

    public String subText = "";

}
