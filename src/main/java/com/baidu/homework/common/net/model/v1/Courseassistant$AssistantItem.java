/*
 * One assistant entry in the Courseassistant list, with uid, name, avatar, school, short intro and
 * a remaining count; every field except the school starts with a non-null default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseassistant$AssistantItem implements Serializable {

    /** 学校 */
    public String assistantSchool;

    /** 助教uid */
    public long assistantUid = 0;

    /** 助教名字 */
    public String assistantName = "";

    /** 助教头像 */
    public String assistantAvatar = "";

    /** 剩余数量 */
    public int assistantLeftCnt = 0;

    /** 助教简介 */
    public String assistantAbstract = "";
}
