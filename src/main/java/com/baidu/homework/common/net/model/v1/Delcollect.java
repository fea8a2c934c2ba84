package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 删除收藏
 *
 */
public class Delcollect implements Serializable {

  // 状态码(int)
  public int result = 0;
}
