/*
 * Serializable submit result: status, result URL and user score, defaulted.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvaluationSubmit implements Serializable {
    public int status = 0;
    public String resultUrl = "";
    public int userScore = 0;

}
