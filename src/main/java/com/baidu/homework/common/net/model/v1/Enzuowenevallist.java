package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * enzuowenevallist
 *
 */
public class Enzuowenevallist implements Serializable {

  // 是否有下一页(boolean)
  public boolean hasMore = false;

  // 评价列表(array)
  public List<Enzuowenevallist$EvallistItem> evallist = new ArrayList<Enzuowenevallist$EvallistItem>();

}
