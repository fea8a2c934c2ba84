/*
 * Models the reply of the course/student/studentcenter endpoint as a tree of public fields,
 * together with Input, which describes the request. Each section of the student centre is a nested
 * holder, and each field starts at 0, "" or an empty list, so a new Studentcenter holds no null
 * section or value. Most sections carry an isShow-style int where, by the comments beside them, 0
 * hides the entry and 1 shows it, so the default keeps an entry hidden. Every nested type reached
 * from these fields implements Serializable, which Java's default serialization of the whole
 * object needs; a new section type must do the same.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
course/student/studentcenter接口
 */
public class Studentcenter implements Serializable {
    //老师简介页跳转开关 0=>正常跳转 1: 直接置灰
    public int teacherinfoswitch = 0;
    /**
     * @desc 近期课程
     */
    public NearCourse nearCourse = new NearCourse();

    /**
    课程订单-服务端决策
     */
    public Order order = new Order();
    public static class Order implements Serializable {
        //课程订单
        public String orderUrl = "";
        //课程订单入口 0=>不展示 1=>展示
        public int isShow = 0;
        //课程订单描述
        public String desc = "";
    }

    /**
     积分商城 服务端决策
     */
    public ScoreShop scoreShop = new ScoreShop();
    /**
     * allScore is an int, so the points balance it can hold tops out at 2147483647.
     */
    public static class ScoreShop implements Serializable {
        //礼品兑换页面
        public String scoreShopUrl = "";
        //积分规则页面
        public String scoreShopRuleUrl = "";
        //用户积分
        public int allScore = 0;
        //提示文案
        public String tipMessage = "";
        //是否展示积分兑换  0=>不展示 1=>展示
        public int isShow = 0;
    }

    //客户端更新
    public List<AppUpdateInfoItem> appUpdateInfo = new ArrayList<>();
    /**
     * appUpdateInfo may hold several items, and each names its own updatePosition, so an item is
     * matched to its entry point by that field and not by its place in the list.
     */
    public static class AppUpdateInfoItem implements Serializable {
        //外边入口(活动中心为activity、课程首页角标为indexbanner、右上角为topright)
        public String updatePosition = "";
        //0=无需更新，1=可选更新，2=强制更新
        public int needUpdate = 0;
        //更新内容标题
        public String updateTitle = "";
        //更新内容描述
        public String updateDesc = "";
        //更新内容URL
        public String updateUrl = "";
        //更新内容任务ID
        public int taskId = 0;

    }
    /**
     订单投诉
     */
    public ComplaintCenter complaintCenter = new ComplaintCenter();
    public static class ComplaintCenter implements Serializable {
        //我的订单投诉页面链接
        public String complaintCenterUrl = "";
        //是否展示订单投诉入口
        /**
         * 是否展示：
         0 ：不展示
         1 ：展示
         */
        public int isShow = 0;
    }

    /**
     右上角公告
     */
    public MarqueeInfo marqueeInfo = new MarqueeInfo();
    public static class MarqueeInfo implements Serializable {
        //是否展示
        public int isShow = 0;
        //标题
        public String marqueeTitle = "";
        //跳转链接
        public String marqueeUrl = "";
    }

    /**
     * 提交订正
     */
    public ResubmitInfo resubmitInfo = new ResubmitInfo();

    public static class ResubmitInfo implements Serializable {
        //是否展示
        public int isShow = 0;
        //背景图
        public String resubmitImg = "";
        //跳转地址
        public String resubmitUrl = "";
    }

    /**
     * 课堂笔记
     */
    public int useFeCourseSheetPage = 0;

    /**
     * 练习试卷
     */
    public ExerciseNote exerciseNote = new ExerciseNote();

    public static class ExerciseNote implements Serializable {
        //是否有入口
        public int isShow = 0;
    }

    /**
     *浣熊模式
     */
    public Raccoon raccoon = new Raccoon();
    public static class Raccoon implements Serializable {
        //0=>不展示 1=>展示
        public int isShow = 0;
        //浣熊模式跳转链接
        public String jumpUrl = "";
        //入口展示tips
        public String tips = "";
        //0=>竖屏 1=>横屏
        public int isHorizontal = 0;
    }

    /**
     * 一课课程次按钮配置数据
     */
    public YikeButton yikeButton = new YikeButton();;
    public static class YikeButton implements Serializable{
        //是否展示这个按钮
        public int show = 0;
        //没有进课时的描述
        public String desc = "";
        //跳转的url 可能是schema，可能是http
        public String url = "";
        //按钮的描述 (进课时为进课没进课时为去上课)
        public String btnDesc = "";
        //跳转类型 0=>http 1=>schema
        public int jumpType = 0;
    }

    /**
     * zbList starts as an empty list rather than null, so a caller can iterate it even when no
     * recent course was set.
     */
    public static class NearCourse implements Serializable {
        public String contentText = "";
        public List<ZbListItem> zbList = new ArrayList<ZbListItem>();

        public static class ZbListItem implements Serializable {
            public String courseName = "";
            public int courseId = 0;
            public int lessonId = 0;
        }
    }

    /**
     * The constructor is private, so buildInput is the only way to get an Input.
     */
    public static class Input extends InputBase {
        public static final String URL = "/course/student/studentcenter";

        /**
         * Builds a new, empty map on each call because this endpoint takes no parameters; a caller
         * that adds to it does not change later calls.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<String, Object>();
            return map;
        }

        /**
         * Fills the inherited InputBase fields with this response class, the endpoint path and
         * method code 1, the same code that the other course/student inputs here use.
         */
        private Input() {
            __aClass = Studentcenter.class;
            __url = URL;
            __method = 1;
        }

        /**
         * Yields the app name, the path and a bare "?", e.g. appName +
         * "/course/student/studentcenter?"; with no parameters nothing follows the "?".
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName());
            builder.append(URL).append("?");
            return builder.toString();
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
