/*
 * Serializable holder for a recommended course's assistant details, defaulting every field to zero
 * or an empty string.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import java.io.Serializable;

public class LessionDetailItem$ListItem$AssistantInfo implements Serializable {
    public int isShow = 0;
    public long assistantUid = 0;
    public String assistantName = "";
    public int assistantLeftCnt = 0;
    public String assistantLeftCntDesc = "";
}
