/*
 * Groups the messages of the video message reply under one time value; msgList starts empty rather
 * than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class Videomessage$DataListItem implements Serializable{
    public int time = 0;//时间
    public List<Videomessage$DataListItem$MsgListItem> msgList = new java.util.ArrayList<Videomessage$DataListItem$MsgListItem>();
}
