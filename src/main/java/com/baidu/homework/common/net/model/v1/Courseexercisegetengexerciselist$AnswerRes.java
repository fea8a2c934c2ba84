/*
 * Serializable holder for a right count and an error count, both starting at zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseexercisegetengexerciselist$AnswerRes implements Serializable {
    public int rightCnt = 0;
    public int errorCnt = 0;
}
