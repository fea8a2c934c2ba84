/*
 * Holds a title, type, examId and a moduleList that starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.List;

public class QuestionData$DataBean {

        public String title;
        public int type;
        public int examId;
        public List<QuestionData$DataBean$ModuleListBean> moduleList;

    }
