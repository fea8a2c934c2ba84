/*
 * Serializable record for one entry of Coursecourseindex.banList, mixing int and String fields
 * that start at 0 or empty, so a new instance holds no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecourseindex$BanListItem implements Serializable {
    public int banPrice = 0;
    public int banStudentCnt = 0;
    public String banOnlineTime = "";
    public String seasonName = "";
    public int seasonId = 0;
    public String avatarList = "";
    public int registerStatus = 0;
    public String registerToStartTime = "";
    public String registerToStopTime = "";
    public String tagName = "";
    public int stopViewTime = 0;
}
