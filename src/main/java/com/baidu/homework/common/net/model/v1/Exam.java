/*
 * Response body for the exam request. It holds the profile, material, answer and question lists,
 * and paging and progress counters. hasMore is a String here, where the paper responses use a
 * boolean.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exam implements Serializable {
    public int pn = 0;
    public int rn = 0;
    /**
     * profile and the three lists start non-null, so a freshly built Exam can be read without null
     * checks.
     */
    public Exam$Profile profile = new Exam$Profile();
    public List<Exam$MaterialsItem> materials = new ArrayList<Exam$MaterialsItem>();
    public List<Exam$UserAnswerListItem> userAnswerList = new ArrayList<Exam$UserAnswerListItem>();
    public List<Exam$TListItem> tList = new ArrayList<Exam$TListItem>();
    public String hasMore = "";
    public int tListNum = 0;
    public int isFinish = 0;
    public int solveTime = 0;
    public int beginIndex = 0;

}
