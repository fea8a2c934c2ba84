package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * tListItem
 *
 */
public class EvaluationExam$TListItem implements Serializable {

  // 题目的id(string)
  public String tid = "";

  // 题目内容(string)
  public String content = "";

  // 用户选项的数组下标(int)
  public int index = 0;

  // 分数(string)
  public String strScore = "";

  // 题目的顺序索引(int)
  public int seqIdx = 0;

  // 题目的类型(int)
  public int qType = 0;

  // 是否收藏(int)
  public int isFavorite = 0;

  // 我的选择(string)
  public String myChoice = "";

}
