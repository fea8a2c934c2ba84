/*
 * Describes one question type in an exam profile: its name, count, description and per-question
 * info entries.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * tTypeItem
 *
 */
public class EvaluationExam$Profile$TTypeItem implements Serializable {

  // 题目类型(string)
  public String name = "";

  // 题目个数(int)
  public int count = 0;

  /**
   * Starts as an empty list, not null.
   */
  public List<EvaluationExam$Profile$TTypeItem$InfoItem> info = new ArrayList<EvaluationExam$Profile$TTypeItem$InfoItem>();

  // 说明(string)
  public String desc = "";

}
