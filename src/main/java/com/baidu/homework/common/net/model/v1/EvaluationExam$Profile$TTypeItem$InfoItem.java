package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * infoItem
 *
 */
public class EvaluationExam$Profile$TTypeItem$InfoItem implements Serializable {

  // 子题目个数(int)
  public int subTnum = 0;

  // 材料索引(int)
  public int materialIdx = 0;

}
