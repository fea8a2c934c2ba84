/*
 * Holds the address block of the courseware download response: a liveId and the list of courseware
 * entries.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * downAddress
 *
 */
public class Downloadcourseware$DownAddress implements Serializable {

  // liveId(int)
  public int liveId = 0;

  /**
   * Starts as an empty list, not null.
   */
  public List<CourseWareItem> courseWare = new ArrayList<CourseWareItem>();

}
