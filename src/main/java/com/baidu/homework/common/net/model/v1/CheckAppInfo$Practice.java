/*
 * Serializable practice block wrapping one banner, created at construction so it starts non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Practice implements Serializable{
    public CheckAppInfo$Practice$Banner banner = new CheckAppInfo$Practice$Banner();
}
