package com.telvonia.flip.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.login.LoginManager;

/**
 * The app's main page URLs on the server host (Config). The Course (practice book), Find and Me
 * pages come from /flipped/app/bootconfig (IndexActivity): an empty value keeps the page on the
 * host; voiceType is the voice mode the advise page gets.
 */
public class FlipUrls {
    private static String findPage = "";
    private static String practicePage = "";
    private static String personal = "";
    private static int voiceType;

    public static void setFindPage(String url) {
        findPage = url;
    }

    public static void setPracticePage(String url) {
        practicePage = url;
    }

    public static void setPersonal(String url) {
        personal = url;
    }

    public static void setVoiceType(int type) {
        voiceType = type;
    }

    private static String pageOr(String page, String path) {
        return Config.buildUrl(TextUtils.isEmpty(page) ? path : page);
    }

    public static String getCourseUrl() {
        return pageOr(practicePage, "/static/flipped/course.html");
    }

    public static String getFindUrl() {
        return pageOr(findPage, "/static/flipped/find.html");
    }

    public static String getBannerUrl() {
        return pageOr(personal, "/static/flipped/personal.html");
    }

    public static String getRezeroUrl() {
        return Config.buildUrl("/static/flipped/rezero.html");
    }

    public static String getAgreementUrl() {
        return Config.buildUrl("/static/flipped/agreement.html");
    }

    public static String getPrivacyUrl() {
        return Config.buildUrl("/static/flipped/privacy.html");
    }

    public static String getUserProtocolUrl() {
        return getAgreementUrl();
    }

    public static String getPrivacyProtocolUrl() {
        return getPrivacyUrl();
    }

    public static void openOutAudio(Context context) {
        Intent intent = new LiveCacheWebIntentBuilder(context)
                .setUrl(Config.buildUrl("/static/flipped/advise.html?voiceType=" + voiceType)).getIntent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLogin(Activity activity) {
        LoginManager.getInstance().startPassport(activity);
    }
}
