/*
 * Response model for the lesson content request, since Courselessoncontent$Input names this class
 * as its response type. It holds the lesson's identity, type, teacher and class details, stream
 * addresses, feature switches and several nested settings objects. Every field starts as an empty
 * string, zero, an empty list or a new nested instance, so a newly constructed object has no null
 * references. Switch fields are int flags, and the ones with comments use 0 for off and 1 for on.
 * courseType decides which fields matter, since several are marked valid only for recorded
 * lessons.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselessoncontent implements Serializable {
    /**
     * 直播中控制流程 1收起界面 2关闭界面：跳到其它界面，栈内退回上级页面
     */
    public int jumpForLive = 0;
    /**
     * 直播中控制流程 url 默认为空
     */
    public String jmpUrlForLive = "";
    public int courseId = 0;
    /**
     * 回放有值
     */
    public int lessonId = 0;
    /**
     * 课程名称
     */
    public String lessonName = "";

    /**
     * 直播开始时间戳，秒
     */
    public int lessonStartTime = 0;

    /**
     * 课程类型 1录播 2直播 3直播ppt
     */
    public int courseType = 0;
    /**
     * 课程视频总时长，录播课有效
     */
    public String videoTotalLength = "";
    /**
     * 课程视频状态，录播课有效 1正常；2禁用，其他值为错误状态
     */
    public int videoStatus = 0;
    /**
     * 课程内容，录播课有效
     */
    public String content = "";
    /**
     * 课程图片，录播课有效
     */
    public List<String> picList = new ArrayList<>();
    /**
     * 在线课堂跳转url
     */
    public String helpUrl = "";

    /**
     * 是否打开定位地图   0--关闭  1---打开
     */
    public int mapSwitch = 0;

    /**
     * 是否打开视频窗口   0--关闭  1---打开
     */
    public int videoSwitch = 0;

    /**
     * 课程目标
     */
    public String lessonTarget = "";

    /**
     * 是否关闭小班服务  0---关闭  1---打开
     */
    public int littleClassSwitch = 0;

    /**
     * 班级ID
     */
    public int classId = 0;

    /**
     * 是否关闭调查问卷  0---关闭  1---打开
     */
    public int surverSwitch = 0;

    /**
     * 该班学生的数量
     */
    public int classStuNum = 0;

    /**
     * 班级名称
     */
    public String className = "";

    /**
     * 老师名称
     */
    public String teacherName = "";

    /**
     * 老师uid
     */
    public int teacherUid = 0;

    /**
     * 老师头像
     */
    public String teacherAvtar = "";

    /**
     * 助教ID
     */
    public long assistantUid = 0;

    /**
     * 助教姓名
     */
    public String assistantName = "";

    /**
     * 直播流地址
     */
    public String rtmpAddress = "";

    /**
     * 广告直播流地址
     */
    public String adRtmpAddress = "";

    public long tid = 0;

    /**
     * 广告h5地址
     */
    public String adH5Url = "";

    /**
     * 公开课id
     */
    public int publicCourseId = 0;

    /**
     * 精确到毫秒的时间
     */
    public long milliSecond = 0;

    /**
     * 热词类型
     */
    public List<String> hotWord = new ArrayList<>();

    /**
     * 皮肤类型
     */
    public int skinTpl = 0;

    /**
     * CDN title-and-URL entries, starting as an empty list rather than null.
     */
    public List<Courselessoncontent$MultiCdnItem> multiCdn = new ArrayList<>();

    /**
     * Created along with the response. Its adId of 0 marks the no-ad case, so a default instance
     * reads as having no ad.
     */
    public Courselessoncontent$AdInfo adInfo = new Courselessoncontent$AdInfo();

    /**
     * 网校店下单开关
     */
    public int nwsSwitch = 0;

    /**
     * logo开关
     */
    public int logoSwitch = 0;

    /**
     * 排行榜开关
     */
    public int rankSwitch = 0;

    /**
     * 分屏开关
     */
    public int screenSwitch = 0;

    /**
     * 配麦开关
     */
    public int micSwitch = 0;

    /**
     * 签到开关
     */
    public int signSwitch = 0;

    /**
     * 积分商城开关
     */
    public int scoreShopSwitch = 0;

    /**
     * 课程积分
     */
    public int courseScore = 0;

    /**
     * 开场引导
     */
    public int conventionSwitch = 0;

    /**
     * 无开场引导
     */
    public int conventionAllSwitch = 0;

    /**
     * 打开硬解码
     */
    public int hardDecodeSwitch = 0;

    /**
     * 开场引导文案
     */
    public String conventionTxt = "";

    /**
     * 节日专属元素
     */
    public int festivalElementSwitch = 0;

    /**
     * Created along with the response, so its two flags read as zero and its font rule list is
     * empty until filled.
     */
    public Courselessoncontent$ScorePrivilegeInfo scorePrivilegeInfo = new Courselessoncontent$ScorePrivilegeInfo();

    /**
     * Each entry carries its own position string, so several prompts for different screens can
     * share this one list.
     */
    public List<Courselessoncontent$AppUpdateInfoItem> appUpdateInfo = new ArrayList<>();

    /**
     * Created along with the response, so the split-screen switch reads as off by default.
     */
    public Courselessoncontent$ScreenConfig screenConfig = new Courselessoncontent$ScreenConfig();

    /**
     * 是否有多人播放器列表 0--没有 1---有
     */
    public int multiPlayerList = 0;

    /**
     * 1 --> 开启播放器爆炸
     * 0 -->关闭播放器爆炸
     */
    public int playerBombSwitch = 0;

    /**
     * One entry per clarity option. Each entry pairs a key and title with its own list of stream
     * URLs.
     */
    public List<Courselessoncontent$ClarityCdnListItem> clarityCdnList = new ArrayList<>();

    /**
     * Created along with the response, so both student flags read as zero by default.
     */
    public Courselessoncontent$ExtData extData = new Courselessoncontent$ExtData();

    /**
     * Created along with the response, including its nested failover block, so callers can read
     * longConnSign.idc without a null check.
     */
    public Courselessoncontent$LongConnSign longConnSign = new Courselessoncontent$LongConnSign();

    /**
     * 视频秒开优化视频缓存
     */
    public int videoBufferTime = 0;
}
