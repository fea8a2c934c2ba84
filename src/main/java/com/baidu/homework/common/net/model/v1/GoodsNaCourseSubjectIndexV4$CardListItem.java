/*
 * Serializable card record with integer tag, block and card tag ids, tracking and display strings
 * for the title, description, tag and price, and a list of teacher entries. Every field starts
 * non-null, with strings empty and numbers zero, so a reader needs no null checks unless something
 * assigns null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaCourseSubjectIndexV4$CardListItem implements Serializable {
    public int tagId = 0;
    public int blockId = 0;
    public String lastfrom = "";
    public String fr = "";
    public String title = "";
    public String conditionData = "";
    public String cardDesc = "";
    public String cardTagName = "";
    public int cardTagId = 0;
    public String priceDesc = "";
    public String price = "";
    public String priceUnit = "";
    public String priceTailText = "";
    public String hotTagUrl = "";
    /**
     * Starts as an empty ArrayList, so a card with no teachers gives an empty list rather than
     * null.
     */
    public List<GoodsNaCourseSubjectIndexV4$CardListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<GoodsNaCourseSubjectIndexV4$CardListItem$TeacherInfoListItem>();
}
