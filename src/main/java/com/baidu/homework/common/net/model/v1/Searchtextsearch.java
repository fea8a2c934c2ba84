package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 搜索检索
 * 
 */
public class Searchtextsearch implements Serializable {

    /**
     * 题目搜索 
     */    
    public String sid = "";
    /**
     * 答案信息 
     */    
    public Searchtextsearch$Answers answers = new Searchtextsearch$Answers();
    /**
     * 习题信息 
     */    
    public Searchtextsearch$Exercises exercises = new Searchtextsearch$Exercises();
    /**
     * 收费信息 
     */    
    public Searchtextsearch$Charge charge = new Searchtextsearch$Charge();
}
