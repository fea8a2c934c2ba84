/*
 * Serializable response model for the home-page request built by Mainindexv1$Input. It groups
 * class configuration, weekly and personal course lists, calendar strings, theme, update entries,
 * the guide course and sale information. Every field starts with a non-null default (empty string,
 * zero, empty list or new nested object), so a fresh instance can be read before any field is
 * assigned.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.GuideCourse;
import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description         首页请求协议接口<br></br>
 *
 */

public class Mainindexv1 implements Serializable {
    //class配置信息
    public Mainindexv1$ClassConf classConf = new Mainindexv1$ClassConf();
    //课程列表
    public List<WeekCourseListItem> weekCourseList = new ArrayList<WeekCourseListItem>();
    //日历时间
    public String dateList = "";
    //当天的时间
    public String pointDate = "";
    public String todayDate = "";
    public int taskNum = 0;
    //帮助webview url
    public String questionUrl = "";
    //购课协议
    public String url = "";
    public Mainindexv1$Theme theme = new Mainindexv1$Theme();
    //我的课程列表
    public MyCourseList myCourseList = new MyCourseList();
    /**
     * Holds Mainindexv1$AppUpdateInfoItem entries; it stays an empty list when no entries are
     * added.
     */
    public List<Mainindexv1$AppUpdateInfoItem> appUpdateInfo = new ArrayList<Mainindexv1$AppUpdateInfoItem>();

    //左滑是否为新事件
    public int leftMore = 0;
    //右滑是否为新事件
    public int rightMore = 0;
    //用户来源
    public int usersource_type = 0;
    //首页类型
    public int user_type = 0;
    public GuideCourse guideCourse = new GuideCourse();
    //直播售卖开关
    public int sellSwich = 0;
    //直播售卖信息
    public Mainindexv1$SellInfo sellInfo = new Mainindexv1$SellInfo();


}
