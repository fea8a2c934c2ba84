/*
 * Static converters from CommonClassData and CommonClassDataV4 items into LessonCardHelper teacher
 * items or plain string lists. Each method returns a new list in input order, and a null or empty
 * input yields an empty list, never null.
 */
package com.baidu.homework.activity.live.base;

import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;

import java.util.ArrayList;
import java.util.List;

public class LessonCardDataMapper {
    /**
     * 转换老师实体列表
     */
    public static List<LessonCardHelper.TeacherInfoListItem> toTeacherInfoList(List<CommonClassData.TeacherInfoListItem> oldList) {
        List<LessonCardHelper.TeacherInfoListItem> newList = new ArrayList<>();

        if (oldList == null || oldList.size() <= 0) {
            return newList;
        }

        for (CommonClassData.TeacherInfoListItem model : oldList) {
            // A new item is built for each entry, copying avatar, name, uid and detail URL.
            LessonCardHelper.TeacherInfoListItem teacherInfoListItem = new LessonCardHelper.TeacherInfoListItem();
            teacherInfoListItem.teacherAvatar = model.teacherAvatar;
            teacherInfoListItem.teacherName = model.teacherName;
            teacherInfoListItem.teacherUid = model.teacherUid;
            teacherInfoListItem.teacherDetailUrl = model.teacherDetailUrl;
            newList.add(teacherInfoListItem);
        }

        return newList;
    }

    public static List<String> toDiscountDescList(List<CommonClassData.DiscountItem> oldList){
        List<String> newList = new ArrayList<>();

        if (oldList == null || oldList.size() <= 0) {
            return newList;
        }

        for (CommonClassData.DiscountItem model : oldList) {
            // Only each discount's desc is kept; a null desc is added as null.
            newList.add(model.desc);
        }

        return newList;
    }

    public static List<String> toDescTextList(List<CommonClassDataV4.DescInfoItem> oldList){
        List<String> newList = new ArrayList<>();

        if (oldList == null || oldList.size() <= 0) {
            return newList;
        }

        for (CommonClassDataV4.DescInfoItem model : oldList) {
            // Only each description's statusText is kept.
            newList.add(model.statusText);
        }

        return newList;
    }
}
