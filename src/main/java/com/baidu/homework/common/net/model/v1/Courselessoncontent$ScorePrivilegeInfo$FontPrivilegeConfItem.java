/*
 * Serializable styling rule for one chat privilege. It holds type and level codes plus optional
 * top and bottom gradient colors, where an empty color string means that color is not drawn.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$ScorePrivilegeInfo$FontPrivilegeConfItem implements Serializable {
    /**
     * 特权类型(1-柔光字体;2-捣蛋字体;3-发光字体;4-三色字体;5-喇叭)
     */
    public int privilegeType = 0;
    /**
     * 1-普通等级;2-皇冠等级
     */
    public int privilegeSubtype = 0;
    /**
     * 上色值，渐变色中上部的颜色，为空时不绘制该种颜色，为#aabbcc或#aaabbbccc格式（#+3或6个16进制数）
     */
    public String topColor = "";
    /**
     * 下色值，渐变色中下部的颜色，为空时不绘制该种颜色，为#aabbcc或#aaabbbccc格式（#+3或6个16进制数）
     */
    public String bottomColor = "";
}
