/*
 * Flat card model of type 2 that CommonBanControllerV4 binds, built from three kinds of network
 * response. Each static converter walks a response's card list in order and maps every item with
 * getData, so fields are filled where JSON names match and keep their initializers otherwise.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import com.baidu.homework.activity.live.main.card.base.CardData;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4$CardListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommonBanDataV4 extends CardData {
    public String cardDesc = "";
    public String cardTagName = "";
    public int cardTagId = 0;
    public String conditionData = "";
    public int blockId = 0;
    public int courseType = 0;
    public String fr = "";
    public int tagId = 0;
    public String lastfrom = "";
    public String title = "";
    public List<CommonBanDataV4$TeacherInfoListItem> teacherInfoList = new ArrayList();
    public String priceDesc = "";
    public String price = "";
    public String priceUnit = "";
    public String priceTailText = "";
    public String hotTagUrl = "";

    public CommonBanDataV4() {
        this.mType = 2;
    }

    /**
     * Serializes obj to JSON and parses it back as this class, so fields match by name; Gson runs
     * the no-argument constructor, so mType stays 2 unless the JSON carries one.
     */
    public static CommonBanDataV4 getData(Object obj) {
        Gson mJC = new Gson();
        return mJC.fromJson(mJC.toJson(obj), CommonBanDataV4.class);
    }

    public static List<CommonBanDataV4> convertListFromIndexV4(GoodsCourseindexv4 model) {
        List<CommonBanDataV4> list = new ArrayList();
        for (GoodsCourseindexv4.BanCourseCardBlock.CardListItem card : model.banCourseCardBlock.cardList) {
            list.add(getData(card));
        }
        return list;
    }

    /**
     * Reads the special card block rather than the ban course block; the block and its card list
     * must be non-null or the loop throws.
     */
    public static List<CommonBanDataV4> convertListFromZhuanIndexV4(GoodsCourseindexv4 model) {
        List<CommonBanDataV4> list = new ArrayList();
        for (GoodsCourseindexv4.SpecialCardBlock.CardListItem card : model.specialCardBlock.cardList) {
            list.add(getData(card));
        }
        return list;
    }

    public static List<CommonBanDataV4> convertListFromSubjectIndexV4(GoodsNaCourseSubjectIndexV4 model) {
        List<CommonBanDataV4> list = new ArrayList();
        for (GoodsNaCourseSubjectIndexV4$CardListItem card : model.cardList) {
            list.add(getData(card));
        }
        return list;
    }
}
