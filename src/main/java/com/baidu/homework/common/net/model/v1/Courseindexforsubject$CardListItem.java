/*
 * One display card in the subject index response. It combines title, flag and type codes, display
 * strings, colour strings and a price held as text with nested tag info, a subtitle list, a
 * teacher list and a tag list. Everything is initialised except priceDesc.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject$CardListItem implements Serializable {
    public String title = "";
    public int cardFlagType = 0;
    public String cardSubTitle = "";
    public Courseindexforsubject$CardListItem$CardTagInfo cardTagInfo = new Courseindexforsubject$CardListItem$CardTagInfo();
    public List<Courseindexforsubject$CardListItem$SubTitleListItem> subTitleList = new ArrayList<Courseindexforsubject$CardListItem$SubTitleListItem>();
    /**
     * A long, matching the tagId type used by the request and by the tag list entries.
     */
    public long tagId = 0;
    public String descript = "";
    public String imgUrl = "";
    public String teacherImgUrl = "";
    public String studentCntDesc = "";
    public String params = "";
    public int cardType = 0;
    public String typeString = "";
    public String typeColor = "";
    public String typeFontColor = "";
    /**
     * The price here is text, while priceDesc below is an int.
     */
    public String price = "";
    public String dateTime = "";
    public String courseNumDesc = "";
    /**
     * No initializer, so Java defaults it to 0, the same as the explicitly zeroed ints.
     */
    public int priceDesc;
    public String singleDesc = "";
    public int courseType = 0;
    public List<Courseindexforsubject$CardListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<Courseindexforsubject$CardListItem$TeacherInfoListItem>();
    public List<Courseindexforsubject$CardListItem$TagListItem> tagList = new ArrayList<Courseindexforsubject$CardListItem$TagListItem>();
}
