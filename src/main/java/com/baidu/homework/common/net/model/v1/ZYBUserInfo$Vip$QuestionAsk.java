/*
 * Serializable state of the question ask membership, with days left and end date.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ZYBUserInfo$Vip$QuestionAsk implements Serializable{
    public int state = 0;
    public int expireDays = 0;//剩余天数
    public String expireDate = "";//会员结束时间
}
