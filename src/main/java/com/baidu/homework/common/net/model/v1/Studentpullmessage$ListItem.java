/*
 * Holds one pulled message: numeric id, sub-id and type, plus msgContent, a string holding packed
 * JSON.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Studentpullmessage$ListItem implements Serializable {
    public int msgid = 0;//消息ID
    public int subId = 0;//消息子ID
    public int msgType = 0;//消息类型
    public String msgContent  = "";//消息内容, 实际是string,用json格式打包
}
