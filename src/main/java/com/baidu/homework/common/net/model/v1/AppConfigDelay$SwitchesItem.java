/*
 * Serializable switch entry: a flag name, fSync and an integer state.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$SwitchesItem implements Serializable {

    /*开关标识*/
    public String flag = "";

    public int fSync = 0;

    /*开关状态*/
    public int sw = 0;

}
