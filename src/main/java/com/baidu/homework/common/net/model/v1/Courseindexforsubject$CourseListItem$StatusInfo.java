package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Status panel: an isShow flag, several text pieces, a price string and a long countdown value.
 */
public class Courseindexforsubject$CourseListItem$StatusInfo implements Serializable {
    public int isShow = 0;
    public String pretext = "";
    public String midtext = "";
    public String status = "";
    public String price = "";
    public String statusContent = "";
    public String timeContent = "";
    public long countDowntime = 0;
}
