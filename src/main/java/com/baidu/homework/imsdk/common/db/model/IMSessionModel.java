/*
 * Plain row of the session table, whose name is this class's simple name as IMSessionTable sets
 * it.
 */
package com.baidu.homework.imsdk.common.db.model;

/**
 * 一个会话(群)
 */
public class IMSessionModel {

    public long sid;

    public long userid;

    public String name;

    public String avatar;

    public long upatetime;

    /**
     * Unread count for the session; ImHelper.getUnreadCount adds these up across sessions.
     */
    public int unread;

    public int status;

    public long msgid;

    public String school;

    public String course;

    public int type;

    public String noticeText;

    public int silenced;

    public int disturb;

    public String lession;

    public int onlyteacher;

    public long openTime;

    public long version;

    public int groupNum;

    public String backUp1;

    public String backUp2;

    public String backUp3;

    public String backUp4;

    public String backUp5;

    public String backUp6;

    public String backUp7;

    public String backUp8;

    public String backUp9;

    public String backUp10;

    public String emergentNoticeText;
}
