package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 可选年级列表
 */
public class Getcoursecate$GradeItem implements Serializable {
    /**
     * 可选年级编号
     */
    public int gradeId = 0;
    /**
     * 可选年级名称
     */
    public String gradeName = "";
}
