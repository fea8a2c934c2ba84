/*
 * Result of submitting a chat message, describing the stored message: a status, a utype code (1 to
 * 8 per the listed meanings), the message id, sender and receiver uids, sender name, avatar and
 * pendant URLs, the content as plain and rich text, a createTime, a type (1 text, 2 photo, 3
 * voice) and privilege values.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitmessage implements Serializable {
    public int status = 0;//状态
    public int utype = 0;//1:老师提问，2:老师总结，3:老师点名，4:学生答题，5:恢复上课，6:课后作业，7:下课，8:课堂表现
    public int id = 0;//消息id
    public long uid = 0;//发送人id
    public long touid = 0;//收消息人id
    public String uname = "";//发送人名字
    public String nickPendantUrl = "";//昵称挂件的url
    public String content = "";//消息正文
    public long createTime = 0;//时间
    public int type = 0;//1: text, 2: photo, 3: voice
    public String avatar = "";//发送人url
    /**
     * The privilege fields and hasChatColorPrivilege are longs that default to 0.
     */
    public long privilegeType = 0;
    public long privilegeSubtype = 0;
    public String rtfContent = "";
    public long hasChatColorPrivilege = 0;


}
