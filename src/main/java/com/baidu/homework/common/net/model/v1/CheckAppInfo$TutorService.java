/*
 * Serializable tutoring update state: an update level, a live class flag and an update link.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$TutorService implements Serializable{
    public int update = 0;// 0=none 1=wait 2=force
    public int showLiveClass = 0;
    public String updateUrl = "";
}
