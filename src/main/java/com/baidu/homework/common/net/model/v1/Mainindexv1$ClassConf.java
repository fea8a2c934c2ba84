package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Mainindexv1$ClassConf implements Serializable {
    public String scoreShopRuleUrl = "";
    public String scoreShopUrl = "";
    public int showCreditSore = 0;
    public int showIm = 0;
    public int showTeacherTalk = 0;
    public String teacherTalkUrl = "";
}
