/*
 * One lesson in Lessonvideosignlist.lessonlist: an int id and a name.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonvideosignlist$LessonlistItem implements java.io.Serializable {

        public int lessonId = 0;

        public String lessonName = "";

    }
