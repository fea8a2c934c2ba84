package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * evallistItem
 *
 */
public class Enzuowenevallist$EvallistItem implements Serializable {

  // sid(string)
  public String sid = "";

  // updatetime(long)
  public long updateTime = 0L;

  // 分数(int)
  public int score = 0;

  // 内容(string)
  public String content = "";

}
