/*
 * Reply listing the assistants offered for a course, plus an isReg flag; the list starts empty
 * rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseassistant implements Serializable {
    /** 助教列表 */
    public List<Courseassistant$AssistantItem> assistant = new ArrayList<Courseassistant$AssistantItem>();
    /** 学生是否注册过 */
    public int isReg = 0;
}
