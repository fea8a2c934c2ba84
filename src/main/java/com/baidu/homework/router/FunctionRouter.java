/*
 * Turns a Function key into one of three results: an Android Intent built from a Bundle
 * (createIntent), a side effect with a true/false outcome driven by positional arguments
 * (performAction), or a value read from or written to shared state (getFunctionValue). Intent
 * building uses the application's top activity as its context and usually asks DeepLinkHelper
 * first, falling back to WebActivity or a plain view intent. The state it touches is held
 * elsewhere: PreferenceStore, the ImHelper singleton and static fields of IndexActivity. In
 * createIntent, the INPUT_CLEAR_TOP step at the end runs only for cases that break out of the
 * switch; cases that return early skip it.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.homework.activity.live.base.LiveWebUtils;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.live.lesson.course.ChooseCourseActivity;
import com.baidu.homework.activity.live.lesson.detail.afterclass.view.ReadAfterActivity;
import com.baidu.homework.activity.live.lesson.detail.chapter.ChapterDetailActivity;
import com.baidu.homework.activity.live.lesson.detail.chapter.ChapterExerciseActivity;
import com.baidu.homework.activity.live.lesson.download.DownloadListActivity;
import com.baidu.homework.activity.live.lesson.exercisebook.view.ExerciseDetailActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureLauncher;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHandler;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.pay.AddressActivity;
import com.baidu.homework.activity.live.pay.LiveCartPayWebActivity;
import com.baidu.homework.activity.live.udesk.MyRobotChatActivity;
import com.baidu.homework.activity.live.usercenter.LiveIntentBuilder;
import com.baidu.homework.activity.live.usercenter.LiveMenuMallWebActivity;
import com.baidu.homework.activity.live.usercenter.mycourse.CourseActivity;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.search.english.EnCompositionHomeActivity;
import com.baidu.homework.activity.update.UpdatePrompt;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.im.ImHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.utils.DeepLinkHelper;
import com.baidu.homework.common.utils.PreferenceStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Every member is static and the class keeps no fields, so each call works only from its arguments
 * and the application-wide state it reads.
 */
public class FunctionRouter {
    //for intent
    public static Intent createIntent(Function key, Bundle data) throws Exception {
        if(key == null)
            throw new Exception("Function Id can not null");

        Intent intent = null;
        switch(key) {
            case ACTIVITY: {
                // The classname entry names an activity inside this application's package. The
                // whole bundle is copied as extras, so routing keys such as classname travel with
                // it.
                if(data != null) {
                    String classname = data.getString("classname");
                    if(!TextUtils.isEmpty(classname)) {
                        // Example: {classname: "a.B", FLAG_ACTIVITY_NEW_TASK: true} gives an
                        // intent for a.B with NEW_TASK and CLEAR_TOP together; without the flag,
                        // no flags are set.
                        boolean isFlag_newTask = data.getBoolean("FLAG_ACTIVITY_NEW_TASK",false);
                        intent = new Intent();
                        intent.setClassName(BaseApplication.getApplication().getPackageName(), classname);
                        intent.putExtras(data);
                        if(isFlag_newTask) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        return intent;
                    }
                }
                break;
            }
            case WEBURL: {
                if(data != null) {
                    String url = data.getString("gotourl");
                    if(!TextUtils.isEmpty(url)){
                        boolean isFlag_newTask = data.getBoolean("FLAG_ACTIVITY_NEW_TASK",false);
                        String title = data.getString("ZybStaticTitle");
                        // When ZybStaticTitle is non-empty, this path returns at once with
                        // WebActivity's title intent, so the bundle extras and the new-task flag
                        // are not applied to it.
                        if(!TextUtils.isEmpty(title)) {
                            intent = WebActivity.createTitleIntent(BaseApplication.getTopActivity(), url, title);
                            return intent;
                        }
                        // DeepLinkHelper gets the first chance at the URL. Only when it yields
                        // null does the URL open in WebActivity.
                        intent = DeepLinkHelper.createIntent((Context) BaseApplication.getTopActivity(), url);
                        if (intent == null) {
                            intent = WebActivity.createIntent(BaseApplication.getTopActivity(), url);
                        }
                        intent.putExtras(data);
                        if(isFlag_newTask) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        return intent;
                    }
                }
                break;
            }
            case WEBURL_NOTITLE: {
                if(data != null) {
                    String url = data.getString("gotourl");
                    if(!TextUtils.isEmpty(url)){
                        boolean isFlag_newTask = data.getBoolean("FLAG_ACTIVITY_NEW_TASK",false);
                        // The ZybHideTitle=1 query parameter is added before deep-link resolution,
                        // so both the deep-link target and the WebActivity fallback get the URL
                        // that carries it.
                        url = LiveWebUtils.appendQueryParam(url, "ZybHideTitle", "1");
                        intent = DeepLinkHelper.createIntent((Context) BaseApplication.getTopActivity(), url);
                        if (intent == null) {
                            intent = WebActivity.createNoTitleBarIntent(BaseApplication.getTopActivity(), url);
                        }
                        intent.putExtras(data);
                        if(isFlag_newTask) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        return intent;
                    }
                }
                break;
            }
            case SCORE_SHOP: {
                // Breaks instead of returning, so INPUT_CLEAR_TOP can still apply. The URL goes
                // through Config.buildUrl, and the rule URL is passed as the builder's extra next
                // to the fixed title.
                intent = new LiveIntentBuilder(BaseApplication.getTopActivity(), LiveMenuMallWebActivity.class)
                        .withUrl(Config.buildUrl(data.getString("score_shop_url")))
                        .withRightResource(data.getInt("INPUT_SCORE_SHOP_RIGHT_ICON"))
                        .withTitle("学分商城")
                        .withExtra(data.getString("score_shop_rule_url"))
                        .build();
                break;
            }
            case URL: {
                if(data != null) {
                    String url = data.getString("gotourl");
                    if(!TextUtils.isEmpty(url)){
                        boolean isFlag_newTask = data.getBoolean("FLAG_ACTIVITY_NEW_TASK",false);
                        intent = DeepLinkHelper.createIntent((Context) BaseApplication.getTopActivity(), url);
                        if (intent == null) {
                            // Unlike WEBURL, a URL that no in-app deep link matches becomes a
                            // generic ACTION_VIEW intent, which the system resolves to any app
                            // that handles that URI.
                            intent = buildViewIntent(url);
                        }
                        intent.putExtras(data);
                        if(isFlag_newTask) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        return intent;
                    }
                }
                break;
            }
            case ZYB_INTENT: {
                // With a null bundle getStringParam supplies an empty string. With a bundle
                // lacking INPUT_ZYB_URL it supplies null, and in either case the intent may come
                // back null.
                intent = DeepLinkHelper.createIntent((Context) BaseApplication.getTopActivity(), getStringParam(data,"INPUT_ZYB_URL"));
                break;
            }
            case ModifyPhone: {
                // A null bundle leaves the intent null. A missing input_title still builds the
                // intent with a null title.
                if(data != null){
                    String title = data.getString("input_title");
                    intent =  ModifyPhoneActivity.createTitleIntent(BaseApplication.getTopActivity(), title);
                }
                break;
            }

            case INSIDEINTENT: {
                if(data != null) {
                    String url = data.getString("gotourl");
                    if(!TextUtils.isEmpty(url)){
                        boolean isFlag_newTask = data.getBoolean("FLAG_ACTIVITY_NEW_TASK",false);
                        // Deep link only, with no fallback. The method returns whatever
                        // DeepLinkHelper produced, null included, and copies extras and flags only
                        // onto a non-null intent.
                        intent = DeepLinkHelper.createIntent((Context) BaseApplication.getTopActivity(), url);
                        if (intent != null) {
                            intent.putExtras(data);
                            if(isFlag_newTask) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
                        return intent;
                    }
                }
                break;
            }

            case INDEX_ACTIVITY: {
                if(data != null) {
                    // Bundle.getInt returns 0 for a missing key, so a bundle without intent_type
                    // takes case 0. Any value other than 0, 1 or 2 returns null.
                    switch (data.getInt("intent_type")) {
                        case 0: {
                            // Case 0 targets the class named by key.getPath() and copies only the
                            // tab index, default 0, instead of the whole bundle.
                            int tabIndex = data.getInt("INPUT_TAB_INDEX", 0);
                            boolean isFlag_newTask = data.getBoolean("FLAG_ACTIVITY_NEW_TASK", false);
                            intent = new Intent();
                            intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                            intent.putExtra("INPUT_TAB_INDEX", tabIndex);
                            if (isFlag_newTask) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            return intent;
                        }
                        case 1: {
                            intent = IndexActivity.createFindIntent(BaseApplication.getTopActivity());
                            return intent;
                        }
                        case 2: {
                            intent = IndexActivity.createIntent(BaseApplication.getTopActivity());
                            return intent;
                        }
                        default:
                            return intent;
                    }
                }
                break;
            }
            case CHOOSE_COURSE: {
                if(data != null) {
                    // getIntParam yields 0 and getStringParam yields null for keys absent from the
                    // bundle, so unset filters reach ChooseCourseActivity as 0 or null.
                    intent = ChooseCourseActivity.createIntent(BaseApplication.getTopActivity(),
                            getIntParam(data,"grade_id"),
                            getIntParam(data,"subject_id"),
                            getIntParam(data,"block_id"),
                            getIntParam(data,"tag_id"),
                            getStringParam(data,"last_from"),
                            getStringParam(data,"from"),
                            getStringParam(data,"logpath"),
                            getStringParam(data,"defaults"),
                            getStringParam(data,"conditionData")

                    );
                }
                break;
            }

            case COMMON_CAMERA_ACTIVITY: {
                if(data != null) {
                    // A missing type reads as 0. Type 0 asks for the photo intent, type 1 for the
                    // general camera intent with false. Any other type, or a missing
                    // INPUT_PHOTO_ID, leaves the intent null.
                    int type = data.getInt("type",0);
                    switch (type) {
                        case 0: {
                            PhotoUtils.PhotoId photoId = null;
                            // INPUT_PHOTO_ID is read twice: once to test for null and once for
                            // PhotoId.valueOf.
                            photoId = data.getString("INPUT_PHOTO_ID") == null ? null : PhotoUtils.PhotoId.valueOf(data.getString("INPUT_PHOTO_ID"));
                            if (photoId != null)
                                return CameraActivity.createPhotoIntent(BaseApplication.getTopActivity(), photoId);
                            break;
                        }
                        case 1: {
                            PhotoUtils.PhotoId photoId = null;
                            photoId = data.getString("INPUT_PHOTO_ID") == null ? null : PhotoUtils.PhotoId.valueOf(data.getString("INPUT_PHOTO_ID"));
                            if (photoId != null)
                                return CameraActivity.createIntent(BaseApplication.getTopActivity(), photoId, false);
                            break;
                        }
                    }
                }
                break;
            }
            case IM_SESSION_LIST: {
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                if(data != null){
                    // The caller's from value is stored under class_from, and only when it is
                    // non-empty. IM_CHAT_LIST below does the same.
                    String from = data.getString("from", "");
                    if(!TextUtils.isEmpty(from)){
                        intent.putExtra("class_from", from);
                    }
                }
                break;
            }
            case IM_CHAT_LIST: {
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                if(data != null){
                    String from = data.getString("from", "");
                    if(!TextUtils.isEmpty(from)){
                        intent.putExtra("class_from", from);
                    }
                }
                break;
            }
            case IM_SESSIONFANS_ACTIVITY:
            case IM_CHAT_GROUP_ACTIVITY: {
                // The caller's extras (course_id, session_id) go to the screen as they are.
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                if (data != null) {
                    intent.putExtras(data);
                }
                break;
            }
            case EN_COMPOSITION_HOME_ACTIVITY: {
                intent = EnCompositionHomeActivity.createIntent(BaseApplication.getTopActivity());
                break;
            }
            case ADDRESS_ACTIVITY: {
                if(data != null){
                    // Missing entries fall back to -1 for both ints and an empty string for
                    // courseid, and these defaults are passed on to AddressActivity.
                    int closeOnSave = data.getInt("input_closeonsave", -1);
                    String courseId = data.getString("courseid", "");
                    int beforeOrAfterSuccess = data.getInt("beforeOrAfterSuccess", -1);
                    intent = AddressActivity.createIntent(BaseApplication.getTopActivity(), closeOnSave, courseId,beforeOrAfterSuccess);
                }
                break;
            }

            case MY_ROBOTCHAT_ACTIVITY: {
                if(data != null){
                    String robotUrl = getStringParam(data,"INPUT_ROBOT_URL");
                    String robotFrom = getStringParam(data,"from");
                    intent = MyRobotChatActivity.createIntent(BaseApplication.getTopActivity(), robotUrl,robotFrom);
                }
                break;
            }
            case LIVE_COURSE_DETAIL: {
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                if(data != null){
                    // -1 marks an absent value, so a real courseid or sId of -1 can't be
                    // forwarded. Example: {courseid: 12, from: ""} gives an intent whose only
                    // extra is courseid = 12.
                    int courseId = data.getInt("courseid", -1);
                    if(courseId != -1){
                        intent.putExtra("courseid", courseId);
                    }
                    String from = data.getString("from", "");
                    if(!TextUtils.isEmpty(from)){
                        intent.putExtra("from", from);
                    }
                    String province = data.getString("province", "");
                    if(!TextUtils.isEmpty(province)){
                        intent.putExtra("province", province);
                    }
                    String extra = data.getString("extra", "");
                    if(!TextUtils.isEmpty(extra)){
                        intent.putExtra("extra", extra);
                    }
                    long sInfo = data.getLong("sId", -1);
                    if(sInfo != -1){
                        intent.putExtra("sId", sInfo);
                    }
                }
                break;
            }
            case LIVE_LESSON_DETAIL: {
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                if(data != null){
                    // Same rule as the course detail case: each int is copied only when it is not
                    // -1, and class_from only when it is non-empty.
                    int courseId = data.getInt("course_id", -1);
                    if(courseId != -1){
                        intent.putExtra("course_id", courseId);
                    }
                    int lessonId = data.getInt("lesson_id", -1);
                    if(lessonId != -1){
                        intent.putExtra("lesson_id", lessonId);
                    }
                    int class_status = data.getInt("class_status", -1);
                    if(class_status != -1){
                        intent.putExtra("class_status", class_status);
                    }
                    String class_from = data.getString("class_from", "");
                    if(!TextUtils.isEmpty(class_from)){
                        intent.putExtra("class_from", class_from);
                    }
                }
                break;
            }
            case WEBACTIVITY: {
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                // INPUT_URL is copied only when non-empty, so an empty value yields a WebActivity
                // intent with no URL extra.
                final String url = data.getString("INPUT_URL", "");
                if(!TextUtils.isEmpty(url)) {
                    intent.putExtra("INPUT_URL", url);
                }
                break;
            }
            case SYSTEMCAMERAACTIVITY: {
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                final String action = data.getString("action", "");
                // Only the actions "gallery" and "camera" add extras. Any other action gives a
                // bare intent to the class from key.getPath(). A missing photo id is sent as an
                // empty string.
                if(!TextUtils.isEmpty(action) && (action.equals("gallery") || action.equals("camera"))) {
                    intent.putExtra("INPUT_PHOTO_ID", data.getString("INPUT_PHOTO_ID", ""));
                    intent.putExtra("INPUT_ACTION", action);
                }
                break;
            }
            case CART_WEB_PAY: {
                // The payment URL comes through getStringParam, so a null bundle passes an empty
                // string to LiveCartPayWebActivity.
                intent = LiveCartPayWebActivity.createIntent(BaseApplication.getTopActivity(),getStringParam(data,"INPUT_URL"));
                break;
            }
            case EVALUATE_TEACHER_ACTIVITY:{
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                // The whole caller bundle is forwarded without filtering; CHAPTER_MAP below does
                // the same.
                if(data != null){
                    intent.putExtras(data);
                }
                break;
            }
            case CHAPTER_MAP:{
                intent = new Intent();
                intent.setClassName(BaseApplication.getApplication().getPackageName(), key.getPath());
                if(data != null){
                    intent.putExtras(data);
                }
                break;
            }
            case DOWNLOAD_MONITOR:
                // Only a null bundle gives the plain download list. Any bundle, even one without
                // select_task_id, takes the fake-task path, which then gets a null id.
                if (data == null) {
                    intent = DownloadListActivity.createIntent(BaseApplication.getTopActivity());
                } else {
                    intent = DownloadListActivity.createFakeTaskIntent(BaseApplication.getTopActivity(), getStringParam(data, "select_task_id"));
                }
                break;
            case EXERCISEDETAIL:
                // The list is a raw ArrayList taken from the bundle. It is null when the bundle or
                // the entry is missing, and that null is passed on to ExerciseDetailActivity.
                ArrayList list =  getSerializableParam(data, "EXERCISE_DETAIL");
                intent = ExerciseDetailActivity.createIntent(BaseApplication.getTopActivity(), getStringParam(data, "INPUT_CURRENT_URL"), getIntParam(data, "course_id"),getIntParam(data, "lesson_id"), list);
                break;
            case READAFTER:
            case EXPORT_PDF:
            {
                // READAFTER and EXPORT_PDF build the same ReadAfterActivity intent. Any difference
                // between them depends only on the values the caller puts in the bundle, such as
                // input_purpose.
                ExerciseGetRecordExerciseList bean =  getSerializableParam(data, "input_data");
                intent = ReadAfterActivity.createIntent(BaseApplication.getTopActivity(), getIntParam(data,"course_id"), getIntParam(data,"lesson_id"), getIntParam(data,"input_purpose"), bean);
                break;
            }
            case CHAPTER_DETAIL:
                intent = ChapterDetailActivity.createIntent(BaseApplication.getTopActivity(), getIntParam(data, "course_id"), getIntParam(data,"lesson_id"),getStringParam(data, "from"));
                break;
            case CHAPTER_EXERCISE:
                // Same shape as READAFTER, but the input_data entry is read as a
                // Courseexercisegetengexerciselist and goes to ChapterExerciseActivity.
                Courseexercisegetengexerciselist engExerciseList = getSerializableParam(data,"input_data");
                intent = ChapterExerciseActivity.createIntent(BaseApplication.getTopActivity(), getIntParam(data,"course_id"), getIntParam(data,"lesson_id"), getIntParam(data,"input_purpose"), engExerciseList);
                break;
            case LIVE_COURSE:
                intent = CourseActivity.createIntent(BaseApplication.getTopActivity(),getStringParam(data,"class_from"));
                break;
            // Keys with no case here leave the intent null.
            default:
                break;
        }
        // Reached only by cases that break. setFlags replaces any flags the case set with
        // CLEAR_TOP alone. Example: CHAPTER_MAP with INPUT_CLEAR_TOP = true gets exactly
        // FLAG_ACTIVITY_CLEAR_TOP.
        if(intent != null && data != null && data.getBoolean("INPUT_CLEAR_TOP", false) == true) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }
    //intent取值方法
    private static  int getIntParam(Bundle data,String key){
        // Gives 0 both for a null bundle and for a missing key, since Bundle.getInt defaults to 0,
        // so callers can't tell an absent value from a real 0.
        return data !=null? data.getInt(key) : 0;
    }
    private static  String getStringParam(Bundle data,String key){
        // A null bundle gives an empty string, but a missing key in a non-null bundle gives null,
        // so callers can get either.
        return data != null ? data.getString(key) : "";

    }
    /**
     * The cast is unchecked: the variable that takes the result fixes T. It returns null for a
     * null bundle or a missing entry, or after printing any exception raised while reading the
     * entry.
     */
    private static <T extends Serializable> T getSerializableParam(Bundle data , String key){
        if (data != null)
            try {
                Serializable serializable = data.getSerializable(key);
                if (serializable != null)
                    return (T)serializable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Arguments are positional and cast straight to the types each case expects, so a wrong type
     * throws ClassCastException out of this method. success stays false for cases that never set
     * it, even when their action ran.
     */
    public static boolean performAction(Function key,Object...a) throws Exception{
        boolean success = false;
        if(key == null)
            throw new Exception("Function Id can not null");

        switch (key) {
            case ENTER_HOMEWORKMIXTURE: {
                // Expects an Activity and two Integers, which are unboxed here. ENTER_OLD_HOMEWORK
                // below adds a String as the fourth argument.
                HomeworkMixtureLauncher.enterHomework((Activity) a[0], (int) a[1], (int) a[2]);
                break;
            }
            case IS_WEBACTIVITY: {
                // instanceof is false for null, so a null first argument gives false. The
                // one-argument overload relies on this.
                success = (a[0] instanceof  WebActivity)? true : false;
                break;
            }
            case IS_BASEACTIVITY: {
                success = (a[0] instanceof  BaseActivity)? true : false;
                break;
            }
            case INDEX_ACTIVITY_ISCREATE: {
                // Reads the static IndexActivity.isRunning flag and ignores every argument.
                success = (IndexActivity.isRunning);
                break;
            }
            case LIVE_UPDATE_INDEX: {
                // Needs exactly three arguments. Only a LiveSelectTabFragment reaches
                // UpdatePrompt, and any other fragment leaves the result false.
                if(a != null && a.length == 3) {
                    Fragment fragment = (Fragment) a[0];
                    if (fragment instanceof LiveSelectTabFragment) {
                        String upgradeUrl = (String) a[1];
                        String from = (String) a[2];
                        success = UpdatePrompt.showUpdateInFragment((LiveSelectTabFragment) fragment, upgradeUrl, from);
                    }
                }
                break;
            }
            case LCS_INIT: {
                // LCS_INIT calls startInit and LCS_REINIT calls init on the same ImHelper
                // singleton. Both report true without checking any outcome.
                ImHelper.getInstance().startInit();
                success = true;
                break;
            }
            case LCS_REINIT: {
                ImHelper.getInstance().init();
                success = true;
                break;
            }
            case ENTER_OLD_HOMEWORK: {
                HomeworkMixtureLauncher.enterOldHomework((Activity) a[0], (int) a[1], (int) a[2],(String) a[3]);
                break;
            }

            case IM_CHECTSTATUS: {
                // Needs exactly two arguments. A non-Boolean first argument counts as false.
                // Example: (true, "live") calls notifyFudao(true, "live") and returns true, while
                // (true, "") does nothing and returns false.
                if(a == null || a.length != 2) break;
                //是否是辅导
                boolean isFudao = a[0] instanceof Boolean ? (Boolean)a[0] : false;
                String from = "";
                if (a[1] instanceof String) {
                    from = (String)a[1];
                }
                if (!TextUtils.isEmpty(from)) {
                    ImHelper.getInstance().notifyFudao(isFudao, from);
                    success = true;
                }
                break;
            }
            case LIVE_UPDATE: {
                if(a != null && a.length == 2) {
                    String upgradeUrl = (String)a[0];
                    String from = (String)a[1];
                    // This one origin value is replaced by "5" before the update check. Every
                    // other from value is passed through unchanged.
                    if ("from_homepage_calendar_entryroom".equals(from)) {
                        from = "5";
                    }
                    success = UpdatePrompt.checkAndShowUpdate(upgradeUrl, from);
                }
                break;
            }

            case LIVE_START_PLAYBACK_BY_APPROUTER_PATH: {
                if (a != null && a.length == 2) {
                    Activity activity = (Activity) a[0];
                    String path = (String) a[1];
                    // Each call creates a new VideoPlayHandler for the given activity and hands it
                    // the path. The result stays false whether or not playback starts.
                    VideoPlayHandler playHandler = new VideoPlayHandler(activity, true, null, "");
                    playHandler.handleSchemeUrl(path);
                }
                break;
            }
        }

        return success;
    }
    public static boolean performAction(Function key){
        boolean actionResult = false;
        try {
            // Passes a one-element array holding null, so a[0] is null. The instanceof keys give
            // false, and keys that need more arguments or a non-null first argument fail inside
            // the try. Any exception is printed and false is returned.
            actionResult = performAction(key,new Object[]{null});
        }catch (Exception e){
            e.printStackTrace();
        }
        return actionResult;
    }

    //直接通过function返回想要的值
    public static Object getFunctionValue(Function key, Bundle data) {
        Object functionValue = null;
        if (key == null) {
            return functionValue;
        }
        switch (key) {
            case KEY_LIVE_DATA: {
                // INPUT_ENUM_NAME picks the preference. An unrecognized name leaves the result
                // null.
                String keyName = data.getString("INPUT_ENUM_NAME");
                if ("KEY_LIVE_GRADE_ID".equals(keyName)) {
                    functionValue = PreferenceStore.getInt(LivePreference.KEY_LIVE_GRADE_ID);
                } else if ("KEY_LIVE_GRADE_NAME".equals(keyName)) {
                    functionValue = PreferenceStore.getString(LivePreference.KEY_LIVE_GRADE_NAME);
                } else if ("KEY_LIVE_COURSE_MARK".equals(keyName)) {
                    // The course mark works both ways: with INPUT_COURSE_MARKS present the set is
                    // written and null is returned; without it, the stored set is returned.
                    HashSet<String> hashSet = (HashSet<String>) data.getSerializable("INPUT_COURSE_MARKS");
                    if (null != hashSet) {
                        PreferenceStore.putStringSet(LivePreference.KEY_LIVE_COURSE_MARK, hashSet);
                    } else {
                        functionValue = PreferenceStore.getStringSet(LivePreference.KEY_LIVE_COURSE_MARK);
                    }
                } else if ("KEY_LIVE_IS_FIRST_ENTER".equals(keyName)) {
                    // Always writes and returns null. A missing INPUT_IS_FIRST_ENTER is stored as
                    // false, since Bundle.getBoolean defaults to false.
                    boolean isFirst = data.getBoolean("INPUT_IS_FIRST_ENTER");
                    PreferenceStore.putBoolean(LivePreference.KEY_LIVE_IS_FIRST_ENTER, isFirst);
                } else if ("KEY_LIVE_SELECT_TAB".equals(keyName)) {
                    // Returns the current value of the static field IndexActivity.currentTab
                    // rather than a stored preference.
                    functionValue = IndexActivity.currentTab;
                }
                break;
            }
            case WEBACTIONMANAGER: {
                String action = data.getString("INPUT_ACTION");
                // Looks up a handler by the INPUT_ACTION name and returns it as an Object for the
                // caller to cast.
                functionValue = WebActionHandler.getAction(action);
                break;
            }
            case IMHELPER: {
                // Returns the shared ImHelper instance, the same one that performAction's IM keys
                // use.
                functionValue = ImHelper.getInstance();
                break;
            }
        }
        return functionValue;
    }


    /**
     * The intent has no component, so the system chooses the receiving app by the action and the
     * parsed URI.
     */
    private static Intent buildViewIntent(String url) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(url));
        return viewIntent;
    }
}
