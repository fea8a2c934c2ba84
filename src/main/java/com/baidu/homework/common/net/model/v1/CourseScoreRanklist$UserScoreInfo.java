package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CourseScoreRanklist$UserScoreInfo implements Serializable {

    /**
     * 用户姓名
     */
    public String uname = "";

    /**
     * 头像地址
     */
    public String avatar = "";

    /**
     * 当前排名
     */
    public int rankNo = 0;

    /**
     * 上榜人数
     */
    public int totalCnt = 0;

    /**
     * 得分
     */
    public int score = 0;

}// end: public class CourseScoreRanklist$UserScoreInfo
