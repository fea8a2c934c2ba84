/*
 * Serializable record of a user's answer, with choice, judge and during.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exam$UserAnswerListItem implements Serializable {
    public String tid = "";
    public int index = 0;
    public int seqIdx = 0;
    public String myChoice = "";
    public int judge = 0;
    public int during = 0;
}
