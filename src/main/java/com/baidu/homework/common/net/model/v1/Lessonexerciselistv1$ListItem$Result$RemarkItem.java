/*
 * One review remark on an exercise answer, holding text, picture, material, recording and duration
 * fields. Every field starts as an empty string, an empty list or zero rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

public class Lessonexerciselistv1$ListItem$Result$RemarkItem implements java.io.Serializable {

                public String aresult = "";

                public String result = "";   //批阅结果

                public List<String> pic = new ArrayList<String>();  //批阅的芭乐图片

                public List<String> material = new ArrayList<String>();//素材表情标签

                public String record = "";    //批阅的录音地址

                public int recordDuration = 0; //录音时长
            }
