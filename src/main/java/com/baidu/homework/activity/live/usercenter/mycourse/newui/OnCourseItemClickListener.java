/*
 * Receives the item of a tapped course row; the adapter passes its stored selected position as
 * position.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$ListItem;

public interface OnCourseItemClickListener {
    void onCourseItemClick(MyCourseList$ListItem item, int position);
}
