/*
 * Serializable flat profile record in which no field starts as null. Strings default to empty,
 * numbers to zero, and the enums to Sex.UNKNOWN and AdminType.NONE. The list and the three nested
 * objects are created with each User. Java serialization of a User therefore relies on
 * User$StudyBug, User$Ucenter and User$MessageSwitch also implementing Serializable, which each of
 * them does. chargeMonthInfo is the one number with a non-zero default.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {

    public long uid = 0;        //用户ID
    public String uname = "";        //用户名
    public String avatar = "";        //头像
    /**
     * Starts at the imported enum's UNKNOWN constant, so readers can switch on sex without a null
     * check.
     */
    public Sex sex = Sex.UNKNOWN;        // 性别
    public int playRole = 0;        // 角色：老师学生，0未知,1老师，2学生
    public int level = 0;        // 等级
    public int experience = 0;        // 经验值
    public int bzbind = 0;        // 是否是百知用户：0不是，1是
    public int startLevelExperience = 0;        // 本等级起始经验
    public int endLevelExperience = 0;        // 下等级起始
    public int wealth = 0;        // 本用户财富排名
    public int accountStatus = 0;        // 帐号状态
    public int coin = 0;        // 熊猫币
    //采纳数
    public int adopt = 0;
    //等级的最小采纳数
    public int startLevelAdopt = 0;
    //等级的最大采纳数
    public int endLevelAdopt = 0;
    //年级
    public int gradeId = 0;

    public String qq = "";

    public boolean bindPhone = false;
    public String phone = "";

    public int inviteCode = 0;
    public int freeCount = 0;  // 新人购票优惠次数
    public long freeCountTime = 0;  // 新人购票优惠次数结束时间
    /**
     * Starts at NONE, so a user whose data never sets this reads as a non-admin.
     */
    public AdminType adminType = AdminType.NONE;  // 用户类型 (是否管理员)
    public boolean isCircleAdmin = false;  // 是否是圈子的管理员
    public boolean isAskHomeworkAdmin = false;  // 是否是解答老师

    //圈子管理员的圈子id
    public List<Integer> adminCid = new ArrayList<Integer>();

    public long appPower = 0;
    public int inviteNumber = 0;  // 邀请人数

    //是否使用彩色昵称
    public boolean nameColor = false;
    //是否使用头像框
    public int avatarDecorate = 0;

    public String schoolName = "";
    public int schoolCid = 0;

    public int gradeCid = 0;
    public int identity = 0;

    /**
     * Each of these three nested objects is a new instance per User, so changing one user's
     * counters or switches never touches another user's.
     */
    public User$StudyBug studyBug = new User$StudyBug();

    public User$Ucenter ucenter = new User$Ucenter();

    public User$MessageSwitch messageSwitch = new User$MessageSwitch();

    //新申请数
    public int newApplyCount = 0;

    public int nearbyUser = 0;

    public int orderNum = 0;

    public int monthTime = 0;

    public String parentPhone = "";   // 家长手机号

    public int chargeOn = 0;          // 是否开通自动续费功能，0-否，1-是
    public int chargeMonthOn = 0;     // 是否开通包月，0-否，1-是
    public int showLiveClass = 0;     // 是否显示辅导课入口，0-否，1-是
    /**
     * Defaults to -1, the negative case the comment above describes, so an unset user reads as not
     * on a monthly plan.
     */
    public int chargeMonthInfo = -1;  // 该字段为负数时，肯定是未包月状态。并且不出现“开通自动续费”选项；当该字段大于0时，为已包月并状态; 为0时未Android特有的状态，为未包月状态，但是可以显示“开通自动续费”选项
    public int chargeTimesInfo = 0;   // 为包次信息，非0为包次状态
    public int userIsFirst = 0; // 是否是北京地区新用户，1是，0否（包含非北京以及老用户）

    public int showAddress = 0; //是否显示定位 0显示 1隐藏

    public String title = "";   //职业或权责

    public int typeId = 0; //职业id

    public String classId = ""; //所在班级人群  多个逗号隔开

    public String term = ""; // 开学时间

    public String birthDay = ""; // "生日(格式yyyy-MM-dd)"

    public int enrollmentYear = 0; // 入学时间

    public String stuId = ""; // 学号

    //升级进度百分比
    public int levelPercent = 0;

    //学生认证状态 0-未进行认证  1-认证中, 2-认证成功  3-认证失败
    public int schoolCheck = 0;

}
