/*
 * One time range in the Inmobiconf time list, with begin and end kept as strings.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Inmobiconf$TimeItem implements Serializable{
    public String begin = "";
    public String end = "";
}
