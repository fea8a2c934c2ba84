/*
 * Response for the delayed app config request. It groups the nested config sections and lists
 * defined in the AppConfigDelay$ classes. Each section object and list is created when the
 * instance is built, so a new response never has a null section until a deserializer or caller
 * assigns one. Callers read the nested fields directly, because the class has no methods.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppConfigDelay implements Serializable {


    public AppConfigDelay$GameConfig gameConfig = new AppConfigDelay$GameConfig();

    public AppConfigDelay$WeikeConfig weikeConfig = new AppConfigDelay$WeikeConfig();


    public AppConfigDelay$HttpsConfig httpsConfig = new AppConfigDelay$HttpsConfig();

    public AppConfigDelay$TurnoffDownload turnoffDownload = new AppConfigDelay$TurnoffDownload();

    /**
     * This list starts empty; each element is an ad item with its own stop time and grade.
     */
    public List<AppConfigDelay$AdPicSearchResultItem> adPicSearchResult = new ArrayList<AppConfigDelay$AdPicSearchResultItem>();

    public AppConfigDelay$BoxBanner boxBanner = new AppConfigDelay$BoxBanner();

    public AppConfigDelay$SkinBanner skinBanner = new AppConfigDelay$SkinBanner();

    public AppConfigDelay$BlackBoard blackBoard = new AppConfigDelay$BlackBoard();

    /*黑名单列表*/
    public List<String> blackList = new ArrayList<String>();

    public AppConfigDelay$StudyBug studyBug = new AppConfigDelay$StudyBug();

    public AppConfigDelay$SkinNewArrival skinNewArrival = new AppConfigDelay$SkinNewArrival();

    public List<AppConfigDelay$SkinFestivalItem> skinFestival = new ArrayList<AppConfigDelay$SkinFestivalItem>();

    /**
     * Each switch entry pairs a flag string with an integer state, and this list starts empty.
     */
    public List<AppConfigDelay$SwitchesItem> switches = new ArrayList<AppConfigDelay$SwitchesItem>();

    public AppConfigDelay$ChargeService chargeService = new AppConfigDelay$ChargeService();

    public AppConfigDelay$ClassicalChinese classicalChinese = new AppConfigDelay$ClassicalChinese();

    public List<AppConfigDelay$UrlmonitorItem> urlmonitor = new ArrayList<AppConfigDelay$UrlmonitorItem>();

    public AppConfigDelay$MidTextAd midTextAd = new AppConfigDelay$MidTextAd();

}
