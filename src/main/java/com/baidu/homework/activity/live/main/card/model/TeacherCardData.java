/*
 * A plain data item for one teacher on a card, holding avatar URL, display name and uid. The two
 * static converters map the teacher list of two different card models into lists of this type, one
 * entry per source item in the same order.
 */
package com.baidu.homework.activity.live.main.card.model;

import com.baidu.homework.activity.live.main.card.commonBan.CommonBanDataV4;
import com.baidu.homework.activity.live.main.card.commonBan.CommonBanDataV4$TeacherInfoListItem;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;

import java.util.ArrayList;
import java.util.List;

public class TeacherCardData {
    /**
     * These defaults only survive on instances built outside the converters, which overwrite all
     * three fields with the source item's values.
     */
    public String teacherAvatar = "";
    public String teacherName = "";
    public long teacherUid = 0;

    /**
     * Iterates data.teacherInfoList directly, so a null list throws NullPointerException and an
     * empty list yields an empty result.
     */
    public static List<TeacherCardData> convertFromCommonDataV3(CommonClassDataV4 data) {
        List<TeacherCardData> res = new ArrayList<>();
        for (CommonClassDataV4.TeacherInfoListItem item : data.teacherInfoList) {
            TeacherCardData cardData = new TeacherCardData();
            cardData.teacherName = item.teacherName;
            cardData.teacherUid = item.teacherUid;
            cardData.teacherAvatar = item.teacherAvatar;

            res.add(cardData);
        }
        return res;
    }

    /**
     * Same mapping as convertFromCommonDataV3, applied to the other card model's item type.
     */
    public static List<TeacherCardData> convertFromCommonBanDataV4(CommonBanDataV4 data) {
        List<TeacherCardData> res = new ArrayList<>();
        for (CommonBanDataV4$TeacherInfoListItem item : data.teacherInfoList) {
            TeacherCardData cardData = new TeacherCardData();
            cardData.teacherName = item.teacherName;
            cardData.teacherUid = item.teacherUid;
            cardData.teacherAvatar = item.teacherAvatar;

            res.add(cardData);
        }
        return res;
    }
}
