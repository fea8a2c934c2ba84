/*
 * Serializable holder of one int, liveIMChatMsgClose, which defaults to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class UserInfo$MessageSwitch implements Serializable {
    public int liveIMChatMsgClose = 0; //	0:显示 1：不显示
}
