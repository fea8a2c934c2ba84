package com.baidu.homework.common.net.model.v1.common;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;

/**
 * 年级排名
 */
public class Rank  implements Serializable {
    
    /**
     * 排名趋势
     */
    public RankTrend trend = RankTrend.EQUAL;
    
    /**
     * uid
     */
    public long uid = 0;
    
    /**
     * 性别
     */
    public Sex sex = Sex.UNKNOWN;
    
    /**
     * avatar
     */
    public String avatar = "";
    
    /**
     * uname
     */
    public String uname = "";
    
    /**
     * adopt
     */
    public int adopt = 0;
    
    /**
     * 学校名称
     */
    public String schoolName = "";
    
    /**
     * 年级等级
     */
    public String levelName = "";
}
