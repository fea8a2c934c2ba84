/*
 * Review-form data for one lesson: course, lesson and teacher labels, an input-box word count, a
 * star rating, and lists for star choices and tags that start empty, so they can be read without
 * null checks.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Studentreview implements Serializable {
    public int courseId = 0;//课程id
    public String topText = "";//标题（上）
    public int wordCount = 0;//输入框文字个数
    public String courseName = "";//课程名
    public String lessonName = "";//课次名
    public String teacherName = "";//老师姓名
    public String teacherAvatar = "";//头像
    public int star = 0;//星级评价
    public List<String> starList = new ArrayList<String>();//星级评价
    public List<String> tagList = new ArrayList<String>();//标签

}
