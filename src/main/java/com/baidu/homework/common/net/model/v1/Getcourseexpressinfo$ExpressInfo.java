package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 快递信息
 */
public class Getcourseexpressinfo$ExpressInfo implements Serializable {
    /**
     * 课程名称
     */
    public String courseName = "";
    /**
     * 讲义对应状态 枚举
     */
    public int showStatus = 0;
    /**
     * 费用  单位分
     */
    public int fee = 0;
    /**
     * 物流名称
     */
    public String company = "";
    /**
     * 物流单号
     */
    public String expressNo = "";
    /**
     * 物流链接Url
     */
    public String expressUrl = "";
}
