/*
 * Result of Attentionlist$Input: the followed-teacher list, which starts empty, plus the hasMore
 * flag, which starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Attentionlist implements Serializable {
    public List<Attentionlist$TeacherListItem> teacherList = new ArrayList<Attentionlist$TeacherListItem>(); // 已关注老师列表
    public int hasMore = 0; // 是否还有下一页
}
