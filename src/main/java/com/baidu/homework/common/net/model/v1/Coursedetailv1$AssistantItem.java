/*
 * Serializable entry of Coursedetailv1.assistant with a long assistantUid, two ints and seven
 * strings, each initialized to 0 or empty so that none starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursedetailv1$AssistantItem implements Serializable {
    public long assistantUid = 0;
    public String assistantName = "";
    public String assistantAvatar = "";
    public String assistantSchool = "";
    public int assistantLeftCnt = 0;
    public int assistantRegisterNum = 0;
    public String assistantAbstract = "";
    public String qqKey = "";
    public String qqKeyI = "";
    public String uin = "";
}
