/*
 * Serializable single on switch for the Gaokaozuowen entry, off by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Gaokaozuowen implements Serializable{
    public boolean on = false;
}
