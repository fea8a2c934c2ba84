package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * materialsItem
 *
 */
public class EvaluationExam$MaterialsItem implements Serializable {

  // 材料内容(string)
  public String content = "";

  // 开始下标(int)
  public int beginIdx = 0;

  // 结束下标(int)
  public int endIdx = 0;

}
