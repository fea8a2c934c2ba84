/*
 * Serializable unread response wrapping a NewsUnread$Unread that starts as a new instance.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class NewsUnread implements Serializable {
    public NewsUnread$Unread unread = new NewsUnread$Unread();

}
