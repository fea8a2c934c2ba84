package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答案信息
 *
 */
public class Searchtextsearch$Answers implements Serializable {

    /**
     * 答案数 
     */
    public int count = 0;
    /**
     * 来源
     */
    public int source = 0;
    /**
     * 答案id集合 
     */
    public List<String> tids = new ArrayList<String>();
    /**
     * 数据是否经过压缩
     */
    public int gzip = 0;
    /**
     * 答案的html
     */
    public List<String> htmls = new ArrayList<String>();
}
