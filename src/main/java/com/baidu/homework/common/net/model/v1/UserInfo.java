/*
 * Serializable user profile with a default for every field: numbers at 0, strings empty, sex at
 * Sex.UNKNOWN, and each nested settings object freshly created. UserInfo$Input names it as its
 * paired type, and UserRegister embeds one as its user field.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;

/**
 * 查询用户基础信息
 */
public class UserInfo implements Serializable {
    public long uid = 0L;
    public long hxUid = 0L; //	环信uid，用于IM通信
    public String uname = ""; //	用户名
    public String phone = ""; //	绑定的手机号
    public String avatar = ""; //	头像
    public Sex sex = Sex.UNKNOWN; // 	性别
    public String birthDay = ""; //	家长绑定的孩子的生日
    public int gradeId = 0; //	年级id 参考年级表
    public String schoolName = ""; //	学校姓名
    public String classId = ""; //	班级id
    public int enrollmentYear = 0; //	入学年份
    public String qq = ""; //	用户qq号码
    public int coupon = 0; //	现有的优惠卷数
    public int isCouponShow = 0; //	 优惠券是否可见 1显示出minicard 0不显示出minicard
    public int coin = 0; //	现有的头币数
    /**
     * Nested objects are created per instance, so a fresh UserInfo never exposes null for
     * messageSwitch, scoreShop, raccoon or exerciseNote.
     */
    public UserInfo$MessageSwitch messageSwitch = new UserInfo$MessageSwitch();
    public int realSale = 0; //	权限
    public String pendantUrl = "";
    public UserInfo$ScoreShop scoreShop = new UserInfo$ScoreShop();
    public UserInfo$Raccoon raccoon = new UserInfo$Raccoon();
    public UserInfo$ExerciseNote exerciseNote = new UserInfo$ExerciseNote();
    public String attentionTeacherListUrl = ""; //	家长和学生端我的老师(关注的老师列表)对应的页面
    public String orderDesc = ""; //	我的课程上方文案
    public String orderUrl = ""; //	我的课程跳转地址
    public int schoolCid = 0; //	学校id
    public boolean bindPhone = false; //	是否显示绑定手机号码按钮
    public UserInfo() {
   } 
}
