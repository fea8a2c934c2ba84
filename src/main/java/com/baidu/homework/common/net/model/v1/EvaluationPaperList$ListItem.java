/*
 * Serializable paper-list entry carrying the same ten fields and empty-string or zero defaults as
 * the index entries.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvaluationPaperList$ListItem implements Serializable {
    public String examId = "";
    public String year = "";
    public String title = "";
    public int courseId = 0;
    public String courseName = "";
    public int isFinish = 0;
    public String myScore = "";
    public String finishTime = "";
    public int userNum = 0;
    public String displayUrl = "";
}
