package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CourseScoreRanklist$RankListItem implements Serializable {

    /**
     * 排名
     */
    public int rankNo = 0;

    /**
     * 用户头像url
     */
    public String avatar = "";

    /**
     * 用户名称
     */
    public String uname = "";

    /**
     * 用户学校
     */
    public String school = "";

    /**
     * 用户就读年级
     */
    public String className = "";

    /**
     * 得分
     */
    public int score = 0;

}// end: public class CourseScoreRanklist$RankListItem
