/*
 * Summarizes an exam: its title, question counts and the list of question types.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * profile
 *
 */
public class EvaluationExam$Profile implements Serializable {

  /**
   * Starts empty, not null.
   */
  public List<EvaluationExam$Profile$TTypeItem> tType = new ArrayList<EvaluationExam$Profile$TTypeItem>();

  // 题目个数(int)
  public int count = 0;

  // 题目 id个数(int)
  public int tidCount = 0;

  // 试卷标题(string)
  public String title = "";

}
