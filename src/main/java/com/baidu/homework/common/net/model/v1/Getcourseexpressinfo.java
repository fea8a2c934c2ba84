package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * /course/student/getcourseexpressinfo
 */
public class Getcourseexpressinfo implements Serializable {
    /**
     * 用户快递信息
     */
    public Getcourseexpressinfo$ReceiverInfo receiverInfo = new Getcourseexpressinfo$ReceiverInfo();
    /**
     * 快递信息
     */
    public Getcourseexpressinfo$ExpressInfo expressInfo = new Getcourseexpressinfo$ExpressInfo();
    /**
     * 课程讲义费用
     */
    public String courseLecture = "";
    /**
     * 套餐是否包含课程讲义  1-包含  2-不包含
     */
    public int showStatus = 0;
    /**
     * 文字说明
     */
    public String showStatusDesc = "";
    /**
     * 文字说明
     */
    public String expressInfoDesc = "";
}
