/*
 * Serializable status block of display texts and a price string, plus a show flag and a long
 * countdown value.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV2$ListItem$StatusInfo implements Serializable {
    public int isShow = 0; // 是否展示
    public String pretext = "";
    public String midtext = "";
    public String status = "";
    public String price = "";
    public String statusContent = "";
    public String timeContent = "";
    public long countDowntime = 0;
}
