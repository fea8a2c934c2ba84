/*
 * Response of the courseware request: a flag, the uid, and a nested DownAddress that starts
 * non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 获取下载课件地址列表接口
 *
 */
public class Downloadcourseware implements Serializable {

  // 是否有课件(int)
  public int hasCourseWare = 0;

  // uid(long)
  public long uid = 0L;

  public Downloadcourseware$DownAddress downAddress = new Downloadcourseware$DownAddress();

}
