/*
 * Serializable student profile: name, birth, sex, avatar, phone and two ids, each empty or zero at
 * first.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppUserInfo$Info implements Serializable {

    /*学生真实姓名*/
    public String studentName = "";

    /*生日*/
    public long birth = 0;

    /*性别*/
    public int sex = 0;

    /*头像*/
    public String avatar = "";

    /*手机号*/
    public String phone = "";

    /*用户ID*/
    public long zybUid = 0;

    /*sid*/
    public long studentUid = 0;

}
