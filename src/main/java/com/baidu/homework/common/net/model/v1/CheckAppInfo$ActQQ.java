/*
 * Serializable QQ activity entry holding a banner, a link and an integer version.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$ActQQ implements Serializable {
    public String banner = "";
    public String url = "";
    public int version = 0;
}
