/*
 * Exam details nested in Lessonstatus: a string id and an int id, a long start time, status codes,
 * an exercise count, text and a URL. Every field defaults to 0 or an empty string.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonstatus$ExamInfo implements java.io.Serializable {

        public String examId = "";      //考试id

        public int newExamId = 0;       //新考试id

        public long startTime = 0;  //开始时间

        public int status = 0;    //状态

        public int userStatus = 0;  //用户状态

        public int userInto = 0;

        public int exerciseNum = 0;

        public String examText = "";

        public String primaryMathsUrl = "";   //小学大题h5考试地址
    }
