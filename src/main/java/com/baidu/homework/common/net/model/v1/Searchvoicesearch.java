package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 语音搜索
 * 
 */
public class Searchvoicesearch implements Serializable {

    /**
     * 题目搜索 
     */    
    public String sid = "";
    /**
     * 答案信息 
     */    
    public Searchvoicesearch$Answers answers = new Searchvoicesearch$Answers();
    /**
     * 习题信息 
     */    
    public Searchvoicesearch$Exercises exercises = new Searchvoicesearch$Exercises();
    /**
     * 收费信息 
     */    
    public Searchvoicesearch$Charge charge = new Searchvoicesearch$Charge();
}
