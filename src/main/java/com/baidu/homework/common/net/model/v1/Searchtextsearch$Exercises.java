package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 习题信息
 *
 */
public class Searchtextsearch$Exercises implements Serializable {

    /**
     * 习题组数 
     */
    public int count = 0;
    /**
     * 每组题数数组 
     */
    public List<Integer> arrCount = new ArrayList<Integer>();
}
