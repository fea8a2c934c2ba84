/*
 * Serializable user info reply: a User object, a list of medal strings, the vip block and three
 * int status and count fields, with each object field created up front.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.User;

import java.io.Serializable;
import java.util.List;

public class ZYBUserInfo implements Serializable
{
    public User user = new User();
    public List<String> medalList = new java.util.ArrayList<String>();
    public ZYBUserInfo$Vip vip = new ZYBUserInfo$Vip();
    public int schoolStatus = 0;
    public int vipStatus = 0;
    public int lightMedalCount = 0;
}
