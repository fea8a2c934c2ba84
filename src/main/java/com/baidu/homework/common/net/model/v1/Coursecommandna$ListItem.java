/*
 * One course entry in the Coursecommandna list: a course id and name, plus grade and subject ids.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecommandna$ListItem implements Serializable {
        /** 课程id **/
        public int courseId = 0;

        /** 课程名字 */
        public String courseName = "";

        /** 年级id */
        public int gradeId = 0;

        /** 科目id */
        public int subjectId = 0;
    }
