/*
 * Serializable user record holding uid, nickname, position, bean count and group, with each field
 * defaulting to 0 or an empty string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class LiveUserInfo implements Serializable {

    public long uid = 0;    //用户uid

    public String nickName = "";    //用户姓名

    public int position = 0;    //用户职位

    public long studentBean = 0;    //学豆

    public int groupId = 0;

    public String groupName = "";

    @Override
    public String toString() {
        // Labelled UserInfo, with strings in single quotes. uid 1, nickName 'abc' and the rest at
        // their defaults give UserInfo{uid=1, nickName='abc', position=0, studentBean=0,
        // groupId=0, groupName=''}.
        return "UserInfo{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", position=" + position +
                ", studentBean=" + studentBean +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
