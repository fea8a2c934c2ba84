/*
 * Result of Bootconfig$Input: three page strings that start empty, and voiceType, which starts at
 * 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Bootconfig implements Serializable {
    public String findPage = ""; // 发现tab页
    public String practicePage = ""; // 练习本tab页
    public String personal = ""; // 我的tab页
    public int voiceType = 0;
}
