/*
 * Groups question entries under an int type; questionList starts null rather than empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.List;

public class QuestionData$DataBean$ModuleListBean {

            public int type;
            public List<QuestionData$DataBean$ModuleListBean$QuestionListBean> questionList;

        }
