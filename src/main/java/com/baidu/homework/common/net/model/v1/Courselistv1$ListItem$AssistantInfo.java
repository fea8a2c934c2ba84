/*
 * Serializable assistant summary for a v1 course entry: a show flag, an id, a name, and a
 * remaining count with its display text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselistv1$ListItem$AssistantInfo implements Serializable {
    public int isShow = 0;
    public long assistantUid = 0;
    public String assistantName = "";
    public int assistantLeftCnt = 0;
    public String assistantLeftCntDesc = "";
}
