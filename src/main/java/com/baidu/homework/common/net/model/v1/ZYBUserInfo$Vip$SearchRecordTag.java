/*
 * Serializable holder for one int state flag inside the user's vip block.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ZYBUserInfo$Vip$SearchRecordTag implements Serializable{
    public int state = 0;//查看搜题记录的标签
}
