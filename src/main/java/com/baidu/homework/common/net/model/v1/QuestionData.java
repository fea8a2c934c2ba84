/*
 * Top of the question tree: a taskId plus a data list that starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class QuestionData implements Serializable {

    public int taskId;
    public List<QuestionData$DataBean> data;
}
