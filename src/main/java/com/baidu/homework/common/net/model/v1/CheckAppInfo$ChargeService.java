/*
 * Serializable settings block read from CheckAppInfo.chargeService, covering service time windows,
 * per-grade course ids, socket host and ports, version update state, tutoring links, dialog images
 * and assorted flags. Each field starts with a default, so a new instance holds empty strings,
 * zeros and false, and no field starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$ChargeService implements Serializable{
    public boolean on = false;
    public int startTime = 0;
    public int endTime = 0;
    /**
     * 新的在线答疑开始时间
     */
    public int startTimeNew = 0;
    /**
     * 新的在线答疑结束时间
     */
    public int endTimeNew = 0;
    /**
     * 提前取消延时
     */
    public int cancelDelay = 0;
    public String allowCourseId = "";
    /**
     * 默认年级一的等价courseID
     */
    public String grade1CourseId = "";
    /**
     * 默认初一年结束后的courseID
     */
    public String grade20CourseId = "";
    /**
     * 默认初二年结束后的courseID
     */
    public String grade30CourseId = "";
    public String text = "";
    public String warnText = "";
    public int number = 0;
    /**
     * 倒计时间
     */
    public int waitTime = 0;
    /**
     * The host and all three ports are kept as strings, not integers, so code that needs a numeric
     * port must convert them.
     */
    public String scsip = "";
    public String scsport = "";
    public String wssport = "";
    public String newestVersion = "";
    /**
     * The default of 0 is neither of the two listed values.
     */
    public int update = 0; // 1=wait 2=force
    public String newestVersionUrl = "";
    /**
     * flagOpen is the only field in this block whose default is true.
     */
    public boolean flagOpen = true;
    public String province = "";
    public String city = "";
    public String tutorText = ""; //tutoring service text
    public String monthPackageUrl = ""; // tutoring url
    public int refreshInterval = 0;
    public String renewalsUrl = ""; //renewals url
    public boolean needFeRenewals = false;
    public String monthPackageUrl2 = ""; // new status month default url
    public String searchEntryImgUrl = "";  // tutoring search entry url
    public String tutorTeachUrl = "";
    public String orderDialogImgUrl = "";
    /**
     * Each dialog has a matching pair of fields: an ImgUrl for its picture and a ClickUrl for
     * where a tap leads.
     */
    public String orderDialogClickUrl = "";
    public String myTeachersDialogImgUrl = "";
    public String myTeachersDialogClickUrl = "";
    public String evaluationDialogImgUrl = "";
    public String evaluationDialogClickUrl = "";
    public boolean userIsFirst = false;
    public int userMonthInfo = 0;
    public int userTimesInfo = 0;
    public int shareFlag = 0;
    public int parentPayFlag = 0;
    public String couponReadmeUrl = "";
    public String tutorDecorUrl = "";
    public String tutorTextTips = "";
    public String tabbarTextTips = "";
    public String tutorGroupId = "";
    /*投诉相关*/
    public String complaintUrl = "";
    public int useOldCode = 0;//是否用老的硬解码
    public int setNewLcs = 0;//是否走新的lcs_addr_new接口
}
