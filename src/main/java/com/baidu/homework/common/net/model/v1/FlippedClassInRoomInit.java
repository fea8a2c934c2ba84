/*
 * Models the room-initialisation reply and the request that fetches it. The reply carries the SDK
 * mode, channel keys, app credentials and host, course and teacher details, millisecond timings,
 * download addresses, group and stream ids, routing flags and screenshot settings, most with empty
 * or zero defaults. RoomConfig2 holds terminal config behind getters and setters. Input sends the
 * live id, role, platform and three version strings, and is created only through buildInput.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教室初始化接口
 */
public class FlippedClassInRoomInit implements Serializable {
    /**
     * 终端配置
     */
    public RoomConfig2 roomConfig;
    /**
     * A non-static inner class, so each instance is bound to an enclosing FlippedClassInRoomInit.
     * Its three private fields are read and written through the accessors below.
     */
    public class RoomConfig2 implements Serializable {
        /**
         * 0 android 1 pc 2 h5
         */
        private int pushtype;
        /**
         * 1 b端 2 带语音优化
         */
        private int voiceType;
        private long timestamp;

        public void setPushtype(int pushtype) {
            this.pushtype = pushtype;
        }
        public int getPushtype() {
            return pushtype;
        }

        public void setVoiceType(int voiceType) {
            this.voiceType = voiceType;
        }
        public int getVoiceType() {
            return voiceType;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
        public long getTimestamp() {
            return timestamp;
        }

    }

    /**
     * roomConfig is also public, so these accessors and direct field access reach the same
     * reference.
     */
    public void setRoomConfig(RoomConfig2 roomConfig) {
        this.roomConfig = roomConfig;
    }
    public RoomConfig2 getRoomConfig() {
        return roomConfig;
    }

    public int cMRTime;

    public int getcMRTime() {
        return cMRTime;
    }

    public void setcMRTime(int cMRTime) {
        this.cMRTime = cMRTime;
    }

    /**
     * sdk模式 1.x 多流 2.x tiny模式
     */
    public int sdkMode = 0;

    /**
     * 主频道key
     */
    public String channelKey = "";

    /**
     * 子频道key, 字符串数字组合
     */
    public String subChannelKey = "";

    /**
     * 扩展参数，18人音视频进教室预调用新增0多人教室，1：1v1教室（役满房间更换新后端房间），用户存不创建，
     * sdk按多人教室初始化
     */
    public int faceSdkMode = 0;

    /**
     * appid
     */
    public String appId = "";

    /**
     * 签名
     */
    public String appSign = "";

    /**
     * 接口host
     */
    public String appHost = "";

    /**
     * 课程名
     */
    public String unitName = "";

    /**
     * 老师的uid
     */
    public long teacherUid = 0;

    /**
     * 老师名字
     */
    public String teacherName = "";

    /**
     * 当前用户的头像
     */
    public String curUserAvatar = "";

    /**
     * 开课时间（毫秒）
     */
    public long beginTime = 0;

    /**
     * 课时总长度（毫秒）
     */
    public long allTime = 0;

    /**
     * 课时差，(服务器时间-客户端时间)（毫秒）
     */
    public long diffTime = 0;

    /**
     * Both lists start empty, so an object built here has no null address lists. courseWare holds
     * CourseWareItem entries, and video holds the nested VideoItem entries.
     */
    public static class DownAddress implements Serializable {
        public List<CourseWareItem> courseWare = new ArrayList<CourseWareItem>();
        public static class VideoItem implements Serializable {
            /**
             * 视频课件URL
             */
            public String url = "";

            /**
             * 视频课件名称
             */
            public String name = "";
        }
        public List<VideoItem> video = new ArrayList<VideoItem>();
    }
    /**
     * 课件/视频下载地址
     */
    public DownAddress downAddress = new DownAddress();

    /**
     * 加入教学房间的sdk验证
     */
    public String token = "";

    /**
     * 是否是小组教室 1是小组教室 其余非小组教室
     */
    public int isDivideGroup = 0;

    /**
     * 该用户所在组号
     */
    public int curGroupNum = 0;

    /**
     * 发送小流id用
     */
    public int smallStreamId = 0;

    /**
     * App is created eagerly inside RouterCon, and routerCon is created eagerly below. In an
     * object built here, routerCon.app.classPet therefore reads "" instead of failing on null.
     */
    public static class RouterCon implements Serializable {
        public static class App implements Serializable {
            // 服务器返回str类型
            public String classPet = "";
        }
        public App app = new App();
    }

    /**
     * 互动控制路由用,所有值字符串, 表示是否可用,服务器固定为1
     */
    public RouterCon routerCon = new RouterCon();

    /**
     * conf字段,观看人数展示星星相关.如果此字段为2,并且whitestar为2,则需要显示星星 ,如果设为1默认不显示,3直接隐藏高原组件
     */
    public List<String> starConf = new ArrayList<String>();

    /**
     * 服务器分配的直播产品id 0 = 直播大课 1 20人直播
     */
    public int productId = 0;

    /**
     * 直播课程id
     */
    public int courseId = 0;
    /**
     * 课次id
     */
    public int unitId = 0;
    /**
     * 是否上传学生机屏幕截图 0默认不开启 1:开启
     */
    public int isUploadPic = 0;
    /**
     * 学生截图清晰度 0视频截图最高分辨率 100全域截图最高分辨率
     */
    public int picPackRate = 100;

    /**
     * 教室初始化请求
     */
        public static class Input extends InputBase {
        /**
         * The same path serves as the inherited request URL and as part of the text toString
         * builds.
         */
        public static final String URL = "/flipped-classin/room/roominit";

        /**
         * 直播id
         */
        public int liveId;
        /**
         * 身份：20:普通用户 21:班主任 22:老师 23:专家 24:助理
         */
        public int role;
        /**
         * 0-常规钩低版本
         */
        public int platform;
        /**
         * 直播sdk版本号
         */
        public String agoraVersion;
        /**
         * 用户当前版本
         */
        public String versionCode;
        /**
         * 当前app版本号
         */
        public String version;

        /**
         * Builds app name, URL and "?&liveId=..", then role and platform as plain ints, then the
         * three version strings passed through StringUtils.urlEncode.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
              stringBuilder.append("&liveId=").append(liveId);
      stringBuilder.append("&role=").append(role);
      stringBuilder.append("&platform=").append(platform);
      stringBuilder.append("&agoraVersion=").append(StringUtils.urlEncode(agoraVersion));
      stringBuilder.append("&versionCode=").append(StringUtils.urlEncode(versionCode));
      stringBuilder.append("&version=").append(StringUtils.urlEncode(version));

            return stringBuilder.toString();
        }

        /**
         * Returns a fresh map on each call. Strings go in unencoded, and a null passed to
         * buildInput is stored as null.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("liveId", liveId);
            params.put("role", role);
            params.put("platform", platform);
            params.put("agoraVersion", agoraVersion);
            params.put("versionCode", versionCode);
            params.put("version", version);

            return params;
        }

        /**
         * Private; buildInput forwards its six arguments in the same order. The inherited request
         * fields are set before the values.
         */
        private Input(int liveId,
                      int role, int platform, String agoraVersion, String versionCode, String version) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit.class;
            this.__url = URL;
            this.__method = 1;

            this.liveId = liveId;
            this.role = role;
            this.platform = platform;
            this.agoraVersion = agoraVersion;
            this.versionCode = versionCode;
            this.version = version;

        }

        public static Input buildInput(int liveId,
                                      int role, int platform, String agoraVersion, String versionCode, String version) {
            return new Input(liveId, role, platform, agoraVersion, versionCode, version);
        }
    }
}
