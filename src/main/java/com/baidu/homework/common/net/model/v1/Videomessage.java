/*
 * Serializable video message reply: an assistant user ID and the time-grouped message slots, with
 * the list starting empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class Videomessage implements Serializable
{
    public long assistantUid = 0;
    public List<Videomessage$DataListItem> dataList = new java.util.ArrayList<Videomessage$DataListItem>();
}
