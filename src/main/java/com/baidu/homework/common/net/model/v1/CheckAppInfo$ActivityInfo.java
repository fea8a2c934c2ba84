/*
 * Serializable activity entry: banner, link and an integer activity type starting at zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$ActivityInfo implements Serializable{
    public String banner = "";
    public String url = "";
    public int actType = 0;
}
