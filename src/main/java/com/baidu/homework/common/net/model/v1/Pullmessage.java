/*
 * Reply model with a status code defaulting to 0 and a message list that starts empty rather than
 * null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天历史消息接口
 */
public class Pullmessage implements Serializable {

    /*
    * 状态码
    */
    public int status = 0;

	public List<Pullmessage$ListItem> list = new ArrayList<>();
}
