package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * item
 */
public class CourseLessonGetinclasssurvey$ListItem implements Serializable {

    /**
     * 问题id
     */
    public int qid = 0;

    /**
     * 问题类型
     */
    public int qType = 0;

    /**
     * 问题
     */
    public String question = "";

    /**
     * 选项列表，与单选和多选一一对应，判断题为对、错两种选项
     */
    public List<CourseLessonGetinclasssurvey$ListItem$OptionsItem> options = new ArrayList<CourseLessonGetinclasssurvey$ListItem$OptionsItem>();

}// end: public class CourseLessonGetinclasssurvey$ListItem
