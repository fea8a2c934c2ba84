/*
 * Serializable display data for a recommended course's status. Every field starts at 0 or an empty
 * string until it is set.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import java.io.Serializable;

/**
 * 推荐课的状态展示信息, 字段与Studentcoursedetailv1的推荐课StatusInfo一致(由Gson转换)
 */
public class LessionDetailItem$ListItem$StatusInfo implements Serializable {
    public int isShow = 0;
    public String pretext = "";
    public String midtext = "";
    public String status = "";
    public String price = "";
    public String statusContent = "";
    public String timeContent = "";
    public long countDowntime = 0;
}
