package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 学段列表
 */
public class Getcoursecate$TypeListItem implements Serializable {
    /**
     * 学段编号
     */
    public int typeId = 0;
    /**
     * 学段名称
     */
    public String typeName = "";
}
