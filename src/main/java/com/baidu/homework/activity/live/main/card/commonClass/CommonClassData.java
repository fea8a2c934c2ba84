/*
 * Card data model for one course, built by round-tripping source objects through Gson so that
 * fields with matching names are copied. The list and item converters copy courseDetailUrl
 * explicitly after the conversion. Equality compares course name, id and grade, and the hash uses
 * name and id.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import com.baidu.homework.common.net.model.v1.Courselistv1$ListItem;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem$ListItem;
import com.baidu.homework.activity.live.main.card.base.CardData;
import com.baidu.homework.common.net.model.v1.Courselistv1;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * mType 1 marks the card kind; the Gson conversion runs the no-arg constructor, so it is kept.
 */
public class CommonClassData extends CardData {
    public static class DiscountItem implements Serializable {
        public String desc = "";
    }

    /**
     * Nested status block; like the other nested types, it keeps default values for any field the
     * source does not supply.
     */
    public static class StatusInfo implements Serializable {
        public int isShow = 0;
        public String pretext = "";
        public String midtext = "";
        public String status = "";
        public String price = "";
        public String statusContent = "";
        public String timeContent = "";
        public long countDowntime = 0;
    }

    public static class AssistantInfo implements Serializable {
        public int isShow = 0;
        public long assistantUid = 0;
        public String assistantName = "";
        public int assistantLeftCnt = 0;
        public String assistantLeftCntDesc = "";
    }


    public static class TeacherInfoListItem implements Serializable {
        public String teacherName = "";
        public String teacherAvatar = "";
        public long teacherUid = 0;
        public String teacherDetailUrl;
    }

    public String courseDetailUrl = "";
    public int courseId = 0;
    public int isHighquality = 0;
    public int isOnline = 0;
    public String courseName = "";
    public String grade = "";
    public String subject = "";
    public String subjectOne = "";
    public int stopViewTime = 0;
    public String tagName = "";
    public String onlineTime = "";
    public long teacherId = 0;
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    /**
     * Field initialisers give non-null defaults. Gson skips nulls when serialising by default, so
     * source fields that are null or absent leave these defaults in place.
     */
    public List<TeacherInfoListItem> teacherInfoList = new ArrayList();
    public int price = 0;
    public int originPrice = 0;
    public String leftTime = "";
    public int registerStop = 0;
    public int isReg = 0;
    public int registerStudentNum = 0;
    public String studentCntDesc = "";
    public int courseType = 0;
    public String feature = "";
    public int ifFull = 0;//是否约满
    public int isStop = 0;
    public int registerStatus = 0;//约课期状态
    public int registerStartTime = 0;//约课期起始时间
    public int registerStopTime = 0;//约课期结束时间
    public String registerToStartTime = "";//约课期距离开始时间
    public String registerToStopTime = "";//约课期距离结束时间

    public String lastfrom = "";
    public String fr = "";
    public AssistantInfo assistantInfo = new AssistantInfo();
    public long assistantUid = 0;
    public List<DiscountItem> discount = new ArrayList();
    public StatusInfo statusInfo = new StatusInfo();

    public CommonClassData() {
        mType = 1;
    }

    /**
     * Each item of response.list becomes one card in order; an empty list yields an empty result.
     */
    public static List<CommonClassData> convertListFromIndexV1(Courselistv1 response) {
        List<CommonClassData> list = new ArrayList();
        for (Courselistv1$ListItem item : response.list) {
            CommonClassData data = getData(item);
            data.courseDetailUrl = item.courseDetailUrl;
            list.add(data);
        }
        return list;
    }

    /**
     * A new Gson is made for each call, and the object is serialised and parsed into
     * CommonClassData. Only fields whose JSON names match are filled, and unmatched ones are
     * ignored.
     */
    public static CommonClassData getData(Object response) {
        Gson jsonConverter = new Gson();
        String class_json = jsonConverter.toJson(response);
        return jsonConverter.fromJson(class_json, CommonClassData.class);
    }

    public static CommonClassData convertItemFromLessonDetail(LessionDetailItem$ListItem item) {
        CommonClassData data = getData(item);
        data.courseDetailUrl = item.courseDetailUrl;
        return data;
    }

    /**
     * A true result from super.equals short-circuits. Otherwise, only another CommonClassData with
     * equal courseName, courseId and grade counts as equal, and both courseName values must be
     * non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        boolean ret = false;
        if (super.equals(obj)) ret = true;
        else if (obj instanceof CommonClassData) {
            CommonClassData data = (CommonClassData) obj;
            ret = data.courseName.equals(courseName) && data.courseId == courseId && grade.equals(data.grade);
        }
        return ret;
    }

    /**
     * The hash is courseName's hash × 37 + courseId. It leaves out grade, so objects that are
     * equal under equals always share a hash.
     */
    @Override
    public int hashCode() {
        return courseName.hashCode() * 37 + courseId;
    }
}
