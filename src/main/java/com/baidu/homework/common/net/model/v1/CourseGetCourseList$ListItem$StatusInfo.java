/*
 * Holds the status block of one course list entry: an isShow flag, display texts and a price
 * string, with countDowntime as the only long field. Every field starts as zero or an empty
 * string, so no string here is null until something assigns one.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CourseGetCourseList$ListItem$StatusInfo implements Serializable {

    /**
     * 是否在新职业规划下展示课程状态信息：1是0否
     */
    public int isShow = 0;

    /**
     * 前缀文案，颜色#C6CEFF
     */
    public String pretext = "";

    /**
     * 中间文案，颜色#333333
     */
    public String midtext = "";

    /**
     * 状态文案，颜色#509EFF （markcourse状态返回：markCourse，其他情况返回 ""）
     */
    public String status = "";

    /**
     * 当前售卖价格(xx.xx)
     */
    public String price = "";

    /**
     * 状态描述文案，颜色#FF6762 （已结课文案：已结课）
     */
    public String statusContent = "";

    /**
     * 右侧时间文案，颜色#A0A5B5（已开课文案：课程已开课XXXXXX，yyyy-mm-dd）
     */
    public String timeContent = "";

    /**
     * 倒计时=timeContent 值-时间戳
     */
    public long countDowntime = 0;

}// end: public class CourseGetCourseList$ListItem$StatusInfo
