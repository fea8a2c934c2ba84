package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Assistant details: an isShow flag, a long uid, a name, and a remaining count given both as an
 * int and as text.
 */
public class Courseindexforsubject$CourseListItem$AssistantInfo implements Serializable {
    public int isShow = 0;
    public long assistantUid = 0;
    public String assistantName = "";
    public int assistantLeftCnt = 0;
    public String assistantLeftCntDesc = "";
}
