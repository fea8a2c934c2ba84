/*
 * Plain row of the user table, which is named after this class in IMUserTable and created with the
 * other tables in DatabaseManager.
 */
package com.baidu.homework.imsdk.common.db.model;

/**
 * 群里的一个用户, 每个会话一行
 */
public class IMUserModel {

    public long id;

    public long session;

    public int type;

    public String name;

    public String nickname;

    public String avatar;

    public int sex;

    public int gradeId;

    public String phone;

    public String roleName;

    public String bgColor;

    public String fontColor;

    public int isShow;

    public int silenced;

    public String backUp1;

    public String backUp2;
}
