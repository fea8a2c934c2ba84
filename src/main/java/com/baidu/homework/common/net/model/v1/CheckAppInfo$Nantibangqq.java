/*
 * Serializable pair of boolean switches, on and nb, both false by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Nantibangqq implements Serializable{
    public boolean on = false;
    public boolean nb = false;
}
