/*
 * Serializable pair of unread counts, system and task, both defaulting to zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class NewsUnread$Unread implements Serializable {
  public int system = 0;
  
  public int task = 0;
}
