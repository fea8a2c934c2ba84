package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * userAnswerListItem
 *
 */
public class EvaluationExam$UserAnswerListItem implements Serializable {

  // 题目的id(string)
  public String tid = "";

  // 用户选项的数组下标(int)
  public int index = 0;

  // 题目的序列Idx(int)
  public int seqIdx = 0;

  // 我的选择(string)
  public String myChoice = "";

  // 判断结果(int)
  public int judge = 0;

  // 答题时长(int)
  public int during = 0;

}
