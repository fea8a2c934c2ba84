/*
 * Result type of the check-app-info request, since CheckAppInfo$Input names this class as its
 * result. It is a root object that groups one sub-object per feature, a few integer flags and one
 * list. Every sub-object and the list are created at construction, so a new instance has no null
 * members, and a caller can read a nested field such as versionInfo.versionName without first
 * checking the parent. Each integer flag starts at zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckAppInfo implements Serializable {
    public CheckAppInfo$VersionInfo versionInfo = new CheckAppInfo$VersionInfo();
    public CheckAppInfo$ActQQ actQQ = new CheckAppInfo$ActQQ();
    public CheckAppInfo$ServerHosts serverHosts = new CheckAppInfo$ServerHosts();
    public CheckAppInfo$ActivityInfo activityInfo = new CheckAppInfo$ActivityInfo();
    public CheckAppInfo$ActSchool actSchool = new CheckAppInfo$ActSchool();
    public CheckAppInfo$ActNiuDan actNiuDan = new CheckAppInfo$ActNiuDan();
    public int dayFree = 0;
    public CheckAppInfo$UserCenterInfo userCenterInfo = new CheckAppInfo$UserCenterInfo();
    public CheckAppInfo$QuestionTeacher questionTeacher = new CheckAppInfo$QuestionTeacher();
    public CheckAppInfo$Picask picask = new CheckAppInfo$Picask();
    public CheckAppInfo$Voiceask voiceask = new CheckAppInfo$Voiceask();
    public CheckAppInfo$Nantibangqq nantibangqq = new CheckAppInfo$Nantibangqq();
    public CheckAppInfo$Gaokaozuowen gaokaozuowen = new CheckAppInfo$Gaokaozuowen();
    /**
     * Holds the largest settings group, with service times, socket addresses and tutoring links.
     */
    public CheckAppInfo$ChargeService chargeService = new CheckAppInfo$ChargeService();
    public CheckAppInfo$Zhongkaomijuan zhongkaomijuan = new CheckAppInfo$Zhongkaomijuan();
    public CheckAppInfo$AskTop askTop = new CheckAppInfo$AskTop();
    public CheckAppInfo$CompositionBottom compositionBottom = new CheckAppInfo$CompositionBottom();
    public int ugcAskHide = 0;
    public CheckAppInfo$Iospicresize iospicresize = new CheckAppInfo$Iospicresize();
    public CheckAppInfo$Bzbind bzbind = new CheckAppInfo$Bzbind();
    public CheckAppInfo$Practice practice = new CheckAppInfo$Practice();
    /**
     * 是否需要弹出开黑活动的提示框
     */
    public int showActivityDialog = 0;
    /**
     * 未登录状况下的搜索，是否展示新手引导
     */
    public int unloginSearchShowDialog = 0;
    public CheckAppInfo$ShowBizBanners showBizBanners = new CheckAppInfo$ShowBizBanners();
    /**
     * Elements are CheckAppInfo$AskTopListItem entries, and the list starts empty, not null.
     */
    public List<CheckAppInfo$AskTopListItem> askTopList = new ArrayList<CheckAppInfo$AskTopListItem>();

    public CheckAppInfo$TutorService tutorService = new CheckAppInfo$TutorService();
    /**
     * 是否在长文识别界面展示词典功能
     */
    public int showDictionary = 0;

    /**
     * Carries the Inmobiconf time ranges, interval and maximum count, created non-null like the
     * other groups.
     */
    public CheckAppInfo$Inmobiconf inmobiconf = new CheckAppInfo$Inmobiconf();
    /**
     * 是否在拍照搜索下方显示英语同步单元作文功能
     */
    public int showEngUnitComp = 0;
    /**
     * 是否展示文言文逐句解析功能
     */
    public int showClassicalChinese = 0;
    /**
     * 是否展示新版推送
     */
    public int isNewPushContent = 0;
}
