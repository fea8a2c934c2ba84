package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Picask implements Serializable{
    public boolean on = false;
    /**
     * millisecond; -1 means no limitation
     */
    public int maxWaitTime = 0;
    /**
     * All wait times start at 0, which is not the -1 no-limit value.
     */
    public int maxWaitTimeNonWifi = 0;
    /**
     * millisecond
     */
    public int secondWaitTime = 0;
    public int secondWaitTimeNonWifi = 0;
    /**
     * The percent of first waiting time
     */
    public int firstTimePercent = 0;
}
