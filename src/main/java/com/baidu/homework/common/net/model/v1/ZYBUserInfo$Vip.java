/*
 * Serializable vip block of the user info reply; each of its three parts is created eagerly, so
 * nested fields can be read on a fresh instance without null checks.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ZYBUserInfo$Vip implements Serializable{
    public ZYBUserInfo$Vip$QuestionAsk questionAsk = new ZYBUserInfo$Vip$QuestionAsk();
    public ZYBUserInfo$Vip$QuestionReply questionReply = new ZYBUserInfo$Vip$QuestionReply();
    public ZYBUserInfo$Vip$SearchRecordTag searchRecordTag = new ZYBUserInfo$Vip$SearchRecordTag();
}
