/*
 * Enumerates router function keys, each carrying a path string. The string may be a fully
 * qualified activity class name, a slash-separated path or a short key. valueOf(int) maps an
 * ordinal back to its constant and falls back to NONE, and getPath exposes the stored string.
 */
package com.baidu.homework.router;

/**
 * Constant order matters because ordinals follow declaration order. Inserting or reordering
 * constants shifts the number that every later constant answers to in valueOf(int).
 */
public enum Function {
    //IM聊天
    NONE("none"),
    /**
     * IM screens are identified by fully qualified activity class names.
     */
    IM_SESSION_LIST("com.baidu.homework.activity.live.im.sessionlist.SessionListActivity"),
    IM_CHAT_LIST("com.baidu.homework.activity.live.im.chat.chatlist.ChatListActivity"),
    /**
     * These slash-style values are paths rather than class names.
     */
    LCS_INIT("/lcs/init"),
    LCS_REINIT("/lcs/reinit"),

    IM_CHECTSTATUS("/im/checkstatus"),
    LCS_IS_IM_USER("/lcs/is/im/user"),

    //课程详情页
    LIVE_COURSE_DETAIL("com.baidu.homework.activity.live.lesson.CourseDetailActivity"),
    LIVE_LESSON_DETAIL("com.baidu.homework.activity.live.lesson.detail.main.LessonDetailActivity"),
    /**
     * Camera entries use the same class-name form as the IM entries.
     */
    COMMON_CAMERA_ACTIVITY ("com.baidu.homework.common.camera.CameraActivity"),
    IM_SESSIONFANS_ACTIVITY ("com.baidu.homework.activity.live.im.sessionfans.SessionFansActivity"),
    IM_SESSION_ACTIVITY ("com.baidu.homework.activity.live.im.session.SessionActivity"),
    IM_SESSION_PRIVATE_PAGE ("com.baidu.homework.activity.live.im.session.privatechat.ImPrivateChatActivity"),
    IM_CHAT_GROUP_ACTIVITY ("com.baidu.homework.activity.live.im.chat.gtalk.chatgroup.ImChatGroupActivity"),
    IM_CHAT_PRIVATE_ACTIVITY ("com.baidu.homework.activity.live.im.chat.gtalk.chatprivate.ImChatPrivateActivity"),
    IM_SUBMIT_HOMEWORK_PAGE ("com.baidu.homework.activity.live.im.sessionhomework.submithomework.SubmitHomeworkActivity"),
    WEBACTIVITY ("com.baidu.homework.activity.web.WebActivity"),

    EN_COMPOSITION_HOME_ACTIVITY("com.baidu.homework.activity.search.english.EnCompositionHomeActivity"),
    SYSTEMCAMERAACTIVITY("com.baidu.homework.common.camera.SystemCameraActivity"),
    MY_ROBOTCHAT_ACTIVITY("com.baidu.homework.activity.live.udesk.MyRobotChatActivity"),
    EVALUATE_TEACHER_ACTIVITY("com.baidu.homework.activity.live.teacher.EvaluateTeacherActivity"),
    ADDRESS_ACTIVITY("com.baidu.homework.activity.mall.AddressActivity"),
    INDEX_ACTIVITY("com.baidu.homework.activity.index.IndexActivity"),
    /**
     * A path key, although it sits among the activity class entries.
     */
    INDEX_ACTIVITY_ISCREATE("main/indexactivity/iscreate"),
    /**
     * Holds a dotted Class.method style string rather than a package-qualified class.
     */
    NOTIFCATIONHELPER_HANDLEIMMESSAGE("NotificationHelper.handleImMessage"),

    /**
     * From here the values are short keys, not class names or paths.
     */
    ACTIVITY("Activity"),
    IS_WEBACTIVITY("isWebActivity"),
    IS_BASEACTIVITY("isBaseActivity"),
    URL("gotourl"),
    WEBURL("gotoWebUrl"),
    TEST("test"),
    WEBURL_NOTITLE("gotoWebUrlNoTitle"),
    INSIDEINTENT("insideIntent"),


    //章节模块
    CHAPTER_MAP("com.baidu.homework.activity.live.lesson.detail.chaptermap.ChapterMap"),

    ModifyPhone("com.baidu.homework.activity.user.passport.ModifyPhoneActivity"),

    DOWNLOAD_MONITOR("com.baidu.homework.activity.live.lesson.videocache.DownloadListActivity"),
    HOMEWORK("com.baidu.homework.activity.live.lesson.homework.HomeworkActivity"),
    HOMEWORKMIXTURE("com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty"),
    HOMEWORKANSWERCARD("com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkAnswerCardActivity"),
    READAFTER("com.baidu.homework.activity.live.lesson.detail.afterclass.view.ReadAfterActivity"),
    CHAPTER_DETAIL("com.baidu.homework.activity.live.lesson.detail.chapter.ChapterDetailActivity"),
    CHAPTER_EXERCISE("com.baidu.homework.activity.live.lesson.detail.chapter.ChapterExerciseActivity"),
    LIVE_COURSE("com.baidu.homework.activity.live.usercenter.mycourse.CourseActivity"),
    COURSE_TAG("com.baidu.homework.activity.live.lesson.CourseTagsActivity"),
    CHOOSE_COURSE("com.baidu.homework.activity.live.lesson.ChooseCourseActivity"),
    CART_WEB_PAY("com.baidu.homework.activity.live.pay.LiveCartPayWebActivity"),

    //习题本
    EXERCISEDETAIL("com.baidu.homework.activity.live.lesson.exercisebook.view.ExerciseDetailActivity"),
    EXPORT_PDF("com.baidu.homework.activity.live.lesson.exercisebook.pdf.PDFPreviewActivity"),

    /**
     * These lower-case and camel-case strings, not the constant names, are what getPath returns.
     */
    ZYB_INTENT("zyb_intent"),
    LIVE_UPDATE("live_update"),
    LIVE_UPDATE_INDEX("live_update_index"),
    EYE_PROTECT_IS_OPEN("eyeProtectOpen"),
    KEY_LIVE_DATA("key_live_data"),

    CHAPTER_MAPWRONG_QUESTIONRESULT("com.baidu.homework.activity.live.lesson.detail.chaptermap.ChapterMapWrongQuestionResultActivity"),

    /**
     * Holds a package name, not a single activity class.
     */
    WEBACTIONMANAGER("com.baidu.homework.activity.web"),

    IMHELPER("com.baidu.homework.activity.live.im.base.ImHelper"),
    PLAY_GUIDE_COURSE("playGuideCourse"),

    // 老阶段测试入口
    ENTER_OLD_HOMEWORK("enter_old_homework"),
    // 新阶段测入口
    ENTER_HOMEWORKMIXTURE("enter_new_homework"),
    // 新阶段测入口
    ENTER_PHASEDTEST_ROUTER("enter_phasedtest"),
    // 直播视频页面直播进入
    ENTER_LIVETEST_ROUTER("enter_live_video_livetest"),
    // 回放页面直播测试入口
    ENTER_PLAY_BACK_LIVETEST_ROUTER("enter_play_back_livetest"),
    // 视频、回放页面进入MDTest
    ENTER_MD_TEST_ROUTER("enter_md_test"),
    // 回到前端提交直测作业
    COMMIT_LIVETEST_ROUTER("livetest_commit"),
    // 进入积分商店
    SCORE_SHOP("show_score_shop"),
    // long connection config
    LIVE_GET_LONG_CONNECTION("get_lcs_config"),
    // 处理Intent
    LIVE_PROCESS_ZYB_INTENT("processZYBIntent"),
    //直播测试页
    LIVE_ENTER_TEST_PAGE("enter_test_page"),
    //在AppRouter中进入
    LIVE_START_PLAYBACK_BY_APPROUTER_PATH("start_playback_by_approuter_path");


    /**
     * Set by the constructor from each constant's literal.
     */
    public String path;

    /**
     * Overloads the compiler-generated valueOf(String) with an ordinal lookup that scans the
     * constants once. For example, 0 gives NONE and 1 gives IM_SESSION_LIST.
     */
    public static Function valueOf(int ordinal) {
        Function[] values = Function.values();
        for (Function tempEnum : values) {
            if (tempEnum.ordinal() == ordinal) {
                return tempEnum;
            }
        }
        // Any ordinal outside 0 to values().length-1, such as -1, falls back to NONE instead of
        // throwing.
        return NONE;
    }
    /**
     * Enum constructors run once per constant when the class is initialized.
     */
    Function(String path) {
        this.path = path;
    }
    /**
     * Returns the same string as the public path field.
     */
    public String getPath() {
        return path;
    }

}
