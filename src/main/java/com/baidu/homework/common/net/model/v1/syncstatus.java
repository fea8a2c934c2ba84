/*
 * Serializable sync reply with a timestamp, an interval, a lesson status and a restart time
 * string, plus a readable toString.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class syncstatus implements Serializable
{
    public long timeStamp = 0;//同步时间戳
    public int rotationTime = 0;//心跳时间间隔
    public int lessonStatus = 0;//课程状态
    public String restartTime = "";

    @Override
    public String toString() {
        // For timeStamp 5, rotationTime 3, lessonStatus 1 and restartTime "x" this returns
        // syncstatus{timeStamp=5, rotationTime=3, lessonStatus=1, restartTime='x'}; only
        // restartTime is quoted.
        return "syncstatus{" +
                "timeStamp=" + timeStamp +
                ", rotationTime=" + rotationTime +
                ", lessonStatus=" + lessonStatus +
                ", restartTime='" + restartTime + '\'' +
                '}';
    }
}
