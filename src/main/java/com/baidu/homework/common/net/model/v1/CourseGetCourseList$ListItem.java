/*
 * Holds one course in the course list: identifiers, display texts, teacher data, prices,
 * enrollment counters and status codes, plus nested objects for the assistant, the discounts, the
 * teachers and the status block. Every field is initialised: strings to empty, numbers to zero,
 * lists to empty ArrayLists and nested objects to fresh instances. Reading an entry therefore
 * needs no null checks unless something later assigns null. Teacher data appears twice, as flat
 * single-teacher fields and as teacherInfoList. assistantUid is kept both at the top level and
 * inside assistantInfo. Prices are ints here, while the StatusInfo block carries its price as
 * text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * item
 */
public class CourseGetCourseList$ListItem implements Serializable {

    /**
     * 课程id
     */
    public int courseId = 0;

    /**
     * 是否精品课
     */
    public int isHighquality = 0;

    /**
     * 直播：0、点播：1
     */
    public int isOnline = 0;

    /**
     * 左上角图片
     */
    public String courseImg = "";

    /**
     * 课程名字
     */
    public String courseName = "";

    /**
     * 年级-直播课程用
     */
    public String grade = "";

    /**
     * 学科文案（小学）
     */
    public String subject = "";

    /**
     * 学科文案（中高）
     */
    public String subjectOne = "";

    /**
     * 关闭可见时间
     */
    public int stopViewTime = 0;

    /**
     * 专题名称
     */
    public String tagName = "";

    /**
     * 上课时间文案
     */
    public String onlineTime = "";

    /**
     * 老师uid
     */
    public long teacherUid = 0;

    /**
     * 老师名字
     */
    public String teacherName = "";

    /**
     * 老师头像url
     */
    public String teacherAvatar = "";

    /**
     * 老师头像PID
     */
    public String teacherAvatarPid = "";

    /**
     * 老师半身照不传则按老师头像展示
     */
    public String teacherHalfavatar = "";

    /**
     * 老师头像下方文字介绍
     */
    public String teacherExt = "";

    /**
     * 老师毕业学校
     */
    public String teacherSchool = "";

    /**
     * 多老师信息列表，如果老师数超过配置的老师数，则按现有逻辑只返回老师uid=0的数据
     */
    public List<CourseGetCourseList$ListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<CourseGetCourseList$ListItem$TeacherInfoListItem>();

    /**
     * 剩余名额
     */
    public int leftStudentNum = 0;

    /**
     * 价格
     */
    public int price = 0;

    /**
     * 原价
     */
    public int originPrice = 0;

    /**
     * 剩余报名时间，不足一天精确到小时
     */
    public String leftTime = "";

    /**
     * 课程开始后禁止报名课程
     */
    public int registerStop = 0;

    /**
     * 课程报名:0非报名、1报名
     */
    public int isReg = 0;

    /**
     * 课节数
     */
    public int lessonCnt = 0;

    /**
     * 难度系数
     */
    public int difficult = 0;

    /**
     * 已报名学生数
     */
    public int registerStudentNum = 0;

    /**
     * 报名人数文案无统计关闭不显示
     */
    public String studentCntDesc = "";

    /**
     * 课程类型：真实类1、专业提升2
     */
    public int courseType = 0;

    /**
     * 课程特色
     */
    public String feature = "";

    /**
     * 0：名额未完，1：名额已满
     */
    public int ifFull = 0;

    /**
     * 0：课程未结束，1：课程已结束
     */
    public int isStop = 0;

    /**
     * 课程状态:0未报名、1已报名未开班、2已开班、3已结课
     */
    public int registerStatus = 0;

    /**
     * 报名开始时间
     */
    public int registerStartTime = 0;

    /**
     * 报名结束时间
     */
    public int registerStopTime = 0;

    /**
     * 距报名开始剩余时间
     */
    public String registerToStartTime = "";

    /**
     * 距报名结束剩余时间
     */
    public String registerToStopTime = "";

    /**
     * 课程助教信息
     */
    public CourseGetCourseList$ListItem$AssistantInfo assistantInfo = new CourseGetCourseList$ListItem$AssistantInfo();

    /**
     * 课程助教uid
     */
    public long assistantUid = 0;

    /**
     * 优惠
     */
    public List<CourseGetCourseList$ListItem$DiscountItem> discount = new ArrayList<CourseGetCourseList$ListItem$DiscountItem>();

    /**
     * Created eagerly like assistantInfo, so statusInfo.isShow reads 0 before any data is filled
     * in. The StatusInfo comment treats 0 as not showing the status.
     */
    public CourseGetCourseList$ListItem$StatusInfo statusInfo = new CourseGetCourseList$ListItem$StatusInfo();

}// end: public class CourseGetCourseList$ListItem
