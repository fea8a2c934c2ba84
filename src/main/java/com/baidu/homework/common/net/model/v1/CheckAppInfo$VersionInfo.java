/*
 * Serializable version and switch block read from CheckAppInfo.versionInfo. It holds the current
 * release with its text and force flag, a parallel tiny release, image settings, iOS update
 * percent and time values, sign server addresses and many feature switches. A new instance starts
 * with empty strings, zeros and false everywhere.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$VersionInfo implements Serializable{
    public String versionName = "";
    public int versionCode = 0;
    public String publishTime = "";
    public String title = "";
    public String content = "";
    public String location = "";
    public boolean forceUpdate = false;
    public boolean closeLCS = false;
    public String closeCameraSwitch = "";
    public String closeCameraPhone = "";
    /**
     * Four integer image settings whose units are not given in this block.
     */
    public int imageWidth = 0;
    public int imageQuality = 0;
    public int imageBlur = 0;
    public int imageMax = 0;
    /**
     * The iOS update settings are two percents, a start time, a duration and an image link.
     */
    public int iOSUpdateStartPercent = 0;
    public int iOSUpdateEndPercent = 0;
    public int iOSUpdateStartTime = 0;
    public int iOSUpdateDuration = 0;
    public String iOSUpdateImage = "";
    public boolean inviteEvaluation = false;
    public boolean useWebp = false;
    public boolean createShortcut = false;
    /**
     * The tiny fields repeat the main release fields above (name, code, title, content, location,
     * force flag) and add a full version link.
     */
    public String tinyVersionName = "";
    public int tinyVersionCode = 0;
    public String tinyTitle = "";
    public String tinyContent = "";
    public String tinyLocation = "";
    public boolean tinyForceUpdate = false;
    public String tinyFullVersionUrl = "";
    public boolean isShwoVacationEntry = false;
    public boolean isShowQbInviteEntry = false;
    public boolean isShwoMidTestEntry = false;
    public String cycleSid = "";
    public boolean lcsSwitch = false;
    public int syncPracticeEntry = 0;
    /**
     * Sign server host and port are strings, with a separate pair for the SSL connection.
     */
    public String signLcsServer = "";
    public String signLcsPort = "";
    public String sslSignLcsServer = "";
    public String sslSignLcsPort = "";
    public int fudaoNeedUpdate = 0;
    public String fudaoApkUrl = "";
    public boolean isShowTaskRecruit = false;
    public boolean thirdLoginSwitch = false;
    public boolean isGetDataFlowActOpen = false;
    public int adFirstScreen = 0;
    public int switchHttps = 0;//是否开启https
    public boolean thirdLoginShowBind = false;
}
