/*
 * Serializable schedule: a list of begin and end time ranges, an interval and a maximum count,
 * with the list created empty, not null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckAppInfo$Inmobiconf implements Serializable{
    public List<CheckAppInfo$Inmobiconf$TimeItem> time = new ArrayList<CheckAppInfo$Inmobiconf$TimeItem>();
    /**
     * sec
     */
    public int timeInterval = 0;
    public int maxTimes = 0;
}
