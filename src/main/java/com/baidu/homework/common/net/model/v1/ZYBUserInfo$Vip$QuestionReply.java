/*
 * Serializable holder for a single level value of the question reply block.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ZYBUserInfo$Vip$QuestionReply implements Serializable{
    public int xuebaLevel = 0;
}
