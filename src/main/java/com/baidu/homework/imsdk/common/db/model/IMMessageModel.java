/*
 * Plain row of a message table, filled by MessageReadTask from the server's JSON and mapped to
 * columns through TableHelper in IMMessageTable.
 */
package com.baidu.homework.imsdk.common.db.model;

import com.baidu.android.db.core.DatabaseCreator.PrimaryKey;

/**
 * 一条群消息: 每个会话一张表, 表名是类名+当前用户id+会话id
 */
public class IMMessageModel {

    /**
     * Marks id as the row key for DatabaseCreator's table mapping; MessageReadTask never sets it.
     */
    @PrimaryKey
    public long id;

    public int type;

    public long msgid;

    public long session;

    public String content;

    public long sender;

    public long receiver;

    public long createTime;

    public long receiverTime;

    public int issend;

    public int isread;

    public int isTeacherSender;

    public int audioLenght;

    public int audioSize;

    public int audioState;

    public int width;

    public int height;

    public String backUp1;

    public String backUp2;
}
