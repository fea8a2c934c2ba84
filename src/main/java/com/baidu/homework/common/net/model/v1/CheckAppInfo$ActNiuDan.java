/*
 * Serializable state for the NiuDan activity: an end time and a flag for whether it has ended,
 * both zero or false by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$ActNiuDan implements Serializable{
    public long endTime = 0;
    /**
     * true:niudan activity is over
     */
    public boolean isEnd = false;
}
