/*
 * Enumerates general-purpose preference keys, each constant carrying its own default value of
 * whatever boxed type its literal produces: Boolean, Long, Integer, String, or null. Through the
 * PreferenceItem contract, every constant reports the same namespace string and hands back the
 * default it was built with. The literal's type matters because 0 boxes to Integer while 0L boxes
 * to Long. Code reading a key should therefore expect the type its default shows.
 */
package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceItem;
import com.baidu.homework.common.utils.TypeFieldMarker;

/**
 * 通用PreferenceManager, 非子系统模块的都放到这里来.
 */
public enum CommonPreference implements PreferenceItem {

    /**
     * 旧数据格式是否已经转化过了
     */
    OLD_DATA_TRANSFERED(false),

    /**
     * 本地时间到服务器时间的差值
     */
    KEY_LOCAL_TIME_OFFSET(0L),
    /**
     * 服务器时间
     */
    KEY_TIME_OFFSET(0L),
    /**
     * 网络校验系统时间
     */
    KEY_LAST_SYSCLOCK_TIME(-1L),

    /**
     * http请求使用，每次获取从网络接口获取
     */
    KEY_ANTISPAM_SIGN_A(""),
    /**
     * Second anti-spam signature slot; like the first, it defaults to an empty String.
     */
    KEY_ANTISPAM_SIGN_B(""),

    /**
     * appeal_id从接口拉取后保存的字段，后续的反作弊存在异常需要replay时使用。
     */
    KEY_APPEAL_ID(""),

    /**
     * 用户信息
     */
    @TypeFieldMarker
    KEY_USER_INFO(null),

    /**
     * 春节皮肤 START
     */

    /**
     * splash的配置信息
     */
    KEY_SPLASH_IMAGE_CONFIG(""),

    /**
     * 是否展示小班课视频介绍
     */
    KEY_SHOW_VIDEO_INTRO(false),

    /**
     * 用户控制的铺满过皮肤还是扫码过皮肤的配置项
     */
    KEY_FESTIVAL_SKIN_CONFIG(""),

    /**
     * 春节皮肤 END
     */

    /**
     * 软键盘的高度
     */
    KEY_SOFT_INPUT_HEIGHT(0),

    /**
     * Image-screen counterpart of the soft-input height; its default is Integer 0, not Long.
     */
    KEY_SOFT_INPUT_HEIGHT_IMAGE(0),

    /**
     * 照片宽度
     */
    PHOTO_WIDTH(800),

    /**
     * Boolean flag that defaults to true.
     */
    SAN_TIAO_IS_FIRST_SHOW(true),

    /**
     * 上传照片质量
     */
    PHOTO_QUALITY(70),

    /**
     * 上传照片模糊度
     */
    PHOTO_BLUR(500),

    /**
     * 用户是否使用webp
     */
    USE_WEBP(true),

    /**
     * 用户是否显示需要显示接受我的地址
     */
    NEED_SHOW_ACCEPT_MYLOCATION(false),

    /**
     * 请求的时间
     */
    @TypeFieldMarker
    TASK_CHECKIN_TIME(0L),

    /**
     * 是否可以自动回答问题
     */
    IS_AUTO_ANSWER_ON(true),

    /**
     * 提示页面时间
     */
    AUTO_ANSWER_WAIT_TIMEOUT(10),

    /**
     * 非wifi提示页面时间
     */
    AUTO_ANSWER_WAIT_TIMEOUT_NON_WIFI(20),
    /**
     * 提示页面时间
     */
    AUTO_ANSWER_SECOND_WAIT_TIMEOUT(20),

    /**
     * 非wifi提示页面时间
     */
    AUTO_ANSWER_SECOND_WAIT_TIMEOUT_NON_WIFI(40),

    /**
     * 第一次获取答案的比例
     */
    AUTO_ANSWER_FIRST_PART_SCALE(95),

    /**
     * 是否需要预搜索
     */
    IS_PRE_SEARCH_ON(false),

    /**
     * 进入算法自动回答问题前查询的条数
     */
    VOICE_PRE_SEARCH_NUMBER(10),

    /**
     * 进入算法自动回答问题前第二次查询的条数
     */
    VOICE_SECOND_PRE_SEARCH_NUMBER(20),

    /**
     * 用户ID白名单，服务端下发下来的用户ID。保存在本地的字符串是数组，以逗号隔开。 例如： 1,2,3,4
     */
    KEY_USERID_WHITE_LIST(""),

    /**
     * 长连接开关
     */
    KEY_LCS_SWITCH(false),

    /**
     * 服务器版本号，服务器返回的
     */
    SERVER_VC_NAME(""),

    /**
     * 作为显示图片提问界面的一些引导
     */
    KEY_FIRST_PICASK(true),

    /**
     * Boolean flag that defaults to true, like KEY_FIRST_PICASK above.
     */
    KEY_FIRST_EXIT(true),

    /**
     * 通行证的zybuss
     */
    KEY_PASSPORT_ZYBUSS(""),

    /**
     * Stored phone number, empty String by default.
     */
    KEY_PHONE_NUMBER(""),

    /**
     * 不同的地区像素忽略的问题
     */
    IMAGE_COLOR_THRESHOLD(250),

    /**
     * 不同的地区忽略的比率
     */
    HIDE_ASK_PERCENT(0),

    /**
     * Default HTTP host String for this key.
     */
    HTTP_HOST("http://hx.app-main.example"),

    /**
     * Default WebSocket host String, including an explicit port.
     */
    SOCKET_HOST("ws://lcs.app-web.example:8801"),

    /**
     * 服务端返回的拉新收端之类的query
     */
    KEY_OLD_QUERY(""),

    /**
     * 服务端返回的拉新收端之类的query
     */
    KEY_NEW_QUERY(""),

    /**
     * 记录上次发送应用列表的时间
     */
    LAST_SEND_APPS(-1),

    /**
     * String tag, empty by default.
     */
    VERIFY_CODE_GET_COUNT_DOWN_TAG(""),

    /**
     * 是否显示第三方登录
     */
    SHOW_THIRD_PARTY_LOGIN(true),

    /**
     * 是否绑定手机的时候需要绑定
     */
    KEY_THIRD_LOGIN_BIND_PHONE(true),

    /**
     * 问题黑名单
     */
    BLACK_LIST("[]"),

    /**
     * The default -1 is an Integer here, whereas KEY_LAST_SYSCLOCK_TIME uses the Long -1L.
     */
    FORCE_HTTP_DAY(-1),

    /**
     * Boolean flag, false by default.
     */
    TIPS(false),
    /**
     * 最近皮肤更新时间
     */
    KEY_SKIN_LATEST_UPDATE(0L),
    /**
     * 最近文言文皮肤点击时间
     */
    KEY_CLASSICAL_CHINESE_LATEST_UPDATE(0L),

    /**
     * 首次查询首页的签到礼包以展示签到的引导
     */
    QIANDAO_GUIDE_SHOW_FIRST_TIME(false),

    /**
     * 优惠券最近更新时间戳
     */
    @TypeFieldMarker
    KEY_COUPON_LATEST_UPDATE(0L),

    /**
     * 点击跳过按钮则循环播放视频
     */
    IS_CLICK_SKIP_IN_LOGIN_PAGE(false),

    /**
     * 每次绑定第三方弹出后保存次数.成功绑定不计数，关闭不计数.
     */
    BIND_THIRD_ACCOUNT_TIP_COUT(0),

    /**
     * HTTP_DNS and DISABLE_HTTP_DNS are separate keys, and both default to false.
     */
    HTTP_DNS(false),

    DISABLE_HTTP_DNS(false),

    FORCE_UPDATE(false),

    RECITE_GUIDE_SETTING(0),

    MORE_SHOW_POINT_READ(false),

    MORE_SHOW_MENTAL_CALC(false),

    MORE_POINT_READ_SHOWED(false),

    MORE_MENTAL_CALC_SHOWED(false),

    /**
     * Three ad flags share one line, and each defaults to false; the trailing comment labels them
     * as splash-screen related.
     */
    TOUTIAO_AD_SHOW(false), INMOBI_AD_SHOW(false), SPLASH_GDT_AD_SHOW(false), // 闪屏页

    /**
     * 闪屏页的一些配置
     */
    KEY_SPLASH_SHOW(true),

    /**
     * Integer default of 3 for the splash day limit.
     */
    KEY_SPLASH_DAY_LIMIT(3),

    /**
     * Both splash timeouts default to the Integer 1000; no unit is fixed by this code.
     */
    KEY_SPLASH_APP_LAUNCH_TIMEOUT(1000),

    KEY_SPLASH_DOWNLOAD_TIMEOUT(1000),

    /**
     * 首次奖励
     */
    MORE_FIRST_SHOWED_POINT_READ(false),
    MORE_FIRST_SHOWED_MENTAL_CALC(false),

    /**
     * 推送
     */
    KS_PUSH_IS_REGISTER(false),

    /**
     * Long default 0L, unlike the String defaults of the push token keys that follow.
     */
    PUSH_UMENG_REGISTER_TIME(0L),

    PUSH_UMENG_DEVICE_TOKEN(""),

    PUSH_UMENG_REGISTERED_DEVICE_TOKEN(""),

    KEY_MORE_AD(""),

    KEY_ASK_SKIN_AD(""),

    KEY_ASK_SKIN_AD_SKIN_ID(""),

    KEY_STUDYBUG_URL(""),
    /**
     * Boolean companion to the String KEY_STUDYBUG_URL above.
     */
    KEY_STUDYBUG_SHOW(false),

    /**
     * 游戏和小课在猜你感兴趣显示的本地配置
     */

    KEY_MORE_SHOW_GAME(false), KEY_MORE_GAME(null), KEY_MORE_GAME_TIMESTAMP(0L),

    /**
     * 判断扫一扫tab的展示
     */

    KEY_SCAN_CODE_SHOW(false),

    /**
     * Boolean flag, false by default.
     */
    KEY_KEAIDUO_SHOW(false),

    KEY_MORE_SHOW_TINY_COURSE(false), KEY_MORE_TINY_COURSE_TIMESTAMP(0L),

    /**
     * 本地缓存source = zyb的时候更新的dulss字段
     */

    KEY_ZYBDUSS_FROM_ZYB(false),

    /**
     * hotfix补丁包名字
     */
    KEY_HOTFIX_PATCH_NAME(null),

    /**
     * 优惠券说明
     */
    KEY_COUPON_INSTRUCTION("http://www.app-web.example/app/airclass/couponExplain/coupon.html "),
    /**
     * 异步dns相关
     */
    HTTP_DNS_CACHE(""),

    /**
     * 应用启动的时间
     */
    KEY_APP_LAUNCH_TIME(0),

    /**
     * 上次显示评价对话框的时间
     */
    KEY_LAST_EVALUATE_DIALOG_SHOW_TIME(0L),

    /**
     * 第三方登录绑定手机成功后是否第一次登录，0：否，1：第一次登陆，-1：已读.
     */
    KEY_IS_FIRST_HANDLE_LOGIN(1);

    /**
     * Holds the value passed to the constructor; getDefaultValue returns it unchanged, and it may
     * be null.
     */
    private Object defaultValue;

    /**
     * Receives each constant's literal, already boxed to the matching wrapper type.
     */
    CommonPreference(Object obj) {
        this.defaultValue = obj;
    }

    /**
     * Every constant shares one namespace, so all these keys are grouped under a single name.
     */
    @Override
    public String getNameSpace() {
        return "CommonPreference";
    }

    /**
     * Returns null for KEY_USER_INFO, KEY_MORE_GAME and KEY_HOTFIX_PATCH_NAME, so callers must
     * handle a null default.
     */
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
