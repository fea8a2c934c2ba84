/*
 * Serializable assistant block with a show flag, a uid, a name, an integer left count and its
 * display text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV2$ListItem$AssistantInfo implements Serializable {
    public int isShow = 0;
    public long assistantUid = 0; // 小助手uid
    public String assistantName = ""; // 小助手姓名
    public int assistantLeftCnt = 0;
    public String assistantLeftCntDesc = ""; // 剩余文案
}
