/*
 * One recommended course: course and teacher identity, avatar, schedule text, registration count
 * and collected flag. teacherUid, registerNum and isCollect are long while courseId is int, and
 * all default to 0 or an empty string.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessongetrecommend$ListItem implements java.io.Serializable {

        public int courseId = 0;    //课程ID

        public String courseName = "";      //课程名

        public long teacherUid = 0; //老师UID

        public String teacherName = "";     //老师名

        public String teacherAvatar = "";   //老师头像

        public String onlineTime = "";      //上课时间

        public long registerNum = 0;        //报名数

        public long isCollect = 0;      //是否收藏

    }
