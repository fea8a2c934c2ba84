package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CourseLessonGetinclasssurvey$ListItem$OptionsItem implements Serializable {

    /**
     * 选项id
     */
    public int oid = 0;

    /**
     * 选项
     */
    public String text = "";

}// end: public class CourseLessonGetinclasssurvey$ListItem$OptionsItem
