/*
 * Serializable mid-page text ad: text, link, type and id, empty or zero by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$MidTextAd implements Serializable {

    /*文本*/
    public String text = "";

    /*点击后打开的连接*/
    public String url = "";

    public int btype = 0;

    /*标识ID*/
    public int bid = 0;

}
