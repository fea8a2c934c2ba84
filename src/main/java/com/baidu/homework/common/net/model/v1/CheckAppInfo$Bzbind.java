/*
 * Serializable pair of integer settings, on and radio, both zero by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Bzbind implements Serializable{
    public int on = 0;
    public int radio = 0;
}
