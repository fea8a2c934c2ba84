/*
 * Serializable entry of the paper index's fresh list; each String field starts as an empty string
 * and each int at zero until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvaluationPaperIndex$FreshListItem implements Serializable {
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
