/*
 * Supplies the current chosen id for each filter, preselected when a popup opens.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

public interface SelectedIdProvider {
  int getStatusId();
  int getSubjectId();
  int getTypeId();
}
