/*
 * One serializable element of CheckAppInfo.askTopList, holding integer ids and type codes, a link,
 * a text and an end time, all starting at zero or empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$AskTopListItem implements Serializable{
    public int bid = 0;
    public int btype = 0;
    public String url = "";
    public String text = "";
    public long endTime = 0;
    public int subType = 0;
}
