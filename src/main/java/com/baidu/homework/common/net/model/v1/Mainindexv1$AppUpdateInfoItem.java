/*
 * Serializable holder for one app update entry, with empty-string and zero defaults for any field
 * a response leaves unset.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Mainindexv1$AppUpdateInfoItem implements Serializable {
  public String updatePosition = "";
  
  public int needUpdate = 0;
  
  public String updateTitle = "";
  
  public String updateDesc = "";
  
  public String updateUrl = "";
  
  public int taskId = 0;
}
