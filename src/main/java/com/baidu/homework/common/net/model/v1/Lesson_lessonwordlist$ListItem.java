package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Lesson_lessonwordlist$ListItem implements Serializable {
    public String means = "";
    public String phonogramEng = "";
    public String phonogramUsa = "";
    public String pronunEng = "";
    public String pronunUsa = "";
    public String wordName = "";
}
