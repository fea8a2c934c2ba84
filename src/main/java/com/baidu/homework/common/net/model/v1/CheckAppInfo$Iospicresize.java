/*
 * Serializable resize setting: an on switch and an integer size, off and zero by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Iospicresize implements Serializable{
    public boolean on = false;
    public int size = 0;
}
