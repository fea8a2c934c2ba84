/*
 * Response of the exam request, holding paging state, the profile, materials, question list, user
 * answers and finish state.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取试卷内容
 *
 */
public class EvaluationExam implements Serializable {

  // pn(int)
  public int pn = 0;

  // rn(int)
  public int rn = 20;

  /**
   * This and the three lists below start as non-null empty objects, so a fresh instance can be
   * read without null checks.
   */
  public EvaluationExam$Profile profile = new EvaluationExam$Profile();

  public List<EvaluationExam$MaterialsItem> materials = new ArrayList<EvaluationExam$MaterialsItem>();

  public List<EvaluationExam$UserAnswerListItem> userAnswerList = new ArrayList<EvaluationExam$UserAnswerListItem>();

  public List<EvaluationExam$TListItem> tList = new ArrayList<EvaluationExam$TListItem>();

  // 是否更多(boolean)
  public boolean hasMore = false;

  // tList ids 个数(int)
  public int tListNum = 0;

  // 试卷是否结束(int)
  public int isFinish = 0;

  // 试卷耗时(int)
  public int solveTime = 0;

  // 当前tList开始的用户选项的数组下标(int)
  public int beginIndex = 0;

}
