/*
 * Serializable Zhongkaomijuan entry: a switch with a link, off and empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Zhongkaomijuan implements Serializable{
    /**
     * true on,false off
     */
    public boolean on = false;
    public String url = "";
}
