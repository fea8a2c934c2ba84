/*
 * One exercise in the lesson exercise list: question fields (picture, type, content, options), the
 * chosen option, review status flags and a nested Result holding remarks and the reference answer.
 * All numbers default to 0, strings to empty and result to a fresh Result.
 */
package com.baidu.homework.common.net.model.v1;

public class Lessonexerciselistv1$ListItem implements java.io.Serializable {

        public int id = 0;

        public String qPic = ""; // 图片路径

        public int qType = 0;  //题目类型

        public String qContent = "";    //题目内容

        public String options = "";         //选项

        public String choose = "";   //已选选项

        public int reviewerUid = 0;

        public int status = 0;          //状态

        public int redo = 0; //重做标志

        public Lessonexerciselistv1$ListItem$Result result = new Lessonexerciselistv1$ListItem$Result();    //批阅后的结果

        public int isReview = 0;  //是否已批阅过

    }
