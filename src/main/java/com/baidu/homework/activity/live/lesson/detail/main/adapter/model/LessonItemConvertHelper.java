/*
 * Turns a course detail response into the flat, typed row list that the lesson detail adapter
 * shows, and converts a lesson row back into the network type. Each conversion is a Gson round
 * trip: the source object is written to JSON and parsed into the target class. This copies every
 * field whose name matches and yields a new object independent of the source.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LessonItemConvertHelper {
    /**
     * Rows come in a fixed order: all lessons first (type 1), then an optional header (type 2) and
     * one row per recommended course (type 3), but only when recomCourseInfo.isShow is 1. For
     * example, 3 lessons, isShow 1, a non-empty showContent and 2 courses give 6 rows typed
     * 1,1,1,2,3,3. With isShow 0, only the 3 lesson rows remain. A null response gives an empty
     * list.
     */
    public static List<LessionDetailItem> convertStudentDetail2LessDetail(Studentcoursedetailv1 data) {
        LessionDetailItem discount;
        List<LessionDetailItem> allItemList = new ArrayList();
        if (data == null) {
            return allItemList;
        }
        List<Studentcoursedetailv1.LessonItem> lessonList = data.lesson;
        if (lessonList != null && lessonList.size() > 0) {
            for (Studentcoursedetailv1.LessonItem item : lessonList) {
                discount = new LessionDetailItem();
                discount.lessionType = 1;
                discount.lessonItem = convert2LessonDetailItem(item);
                allItemList.add(discount);
            }
        }

        Studentcoursedetailv1.RecomCourseInfo recomCourseData = data.recomCourseInfo;
        if (recomCourseData == null || recomCourseData.isShow != 1) {
            return allItemList;
        }
        // The header is added only when showContent is non-null and non-empty, so recommended rows
        // can appear without one.
        if (!TextUtils.isEmpty(recomCourseData.showContent)) {
            // add header
            discount = new LessionDetailItem();
            discount.lessionType = 2;
            discount.lessionTag = recomCourseData.showContent;
            allItemList.add(discount);
        }
        List<Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem> recomCourseList = recomCourseData.chapterRecCourseList;
        if (recomCourseList != null && recomCourseList.size() > 0) {
            for (Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem item : recomCourseList) {
                discount = new LessionDetailItem();
                discount.lessionType = 3;
                discount.listItem = convert2ListItem(item);
                allItemList.add(discount);
            }
        }
        return allItemList;
    }

    private static LessionDetailItem$ListItem convert2ListItem(Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem recomCourseResult) {
        LessionDetailItem$ListItem curItem = new LessionDetailItem$ListItem();
        if (recomCourseResult == null) {
            return curItem;
        }
        Gson jsonConvertor = new Gson();
        return jsonConvertor.fromJson(jsonConvertor.toJson(recomCourseResult), LessionDetailItem$ListItem.class);
    }

    public static Studentcoursedetailv1.LessonItem convert2StuVi(LessionDetailItem$LessonItem recomCourseResult) {
        Gson jsonConvertor = new Gson();
        return jsonConvertor.fromJson(jsonConvertor.toJson(recomCourseResult), Studentcoursedetailv1.LessonItem.class);
    }

    private static LessionDetailItem$LessonItem convert2LessonDetailItem(Studentcoursedetailv1.LessonItem recomCourseResult) {
        LessionDetailItem$LessonItem curItem = new LessionDetailItem$LessonItem();
        // A null list entry still yields a row, holding a default-valued item.
        if (recomCourseResult == null) {
            return curItem;
        }
        Gson jsonConvertor = new Gson();
        return jsonConvertor.fromJson(jsonConvertor.toJson(recomCourseResult), LessionDetailItem$LessonItem.class);
    }
}
