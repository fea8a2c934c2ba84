/*
 * Serializable chat message inside one time slot of the video message reply, holding sender and
 * receiver IDs, name, text, avatar, type and send time.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Videomessage$DataListItem$MsgListItem implements Serializable{
    public long msgId = 0;
    public long uid = 0;
    public long touid = 0;
    public String uname = "";
    public String content = "";
    public long createTime = 0;
    public int type = 0;
    public String avatar = "";
    public int videoTime = 0;//消息所在视频时间点
}
