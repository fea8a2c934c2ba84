/*
 * Serializable finish-check result: an isFinish int and a url, defaulted.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvalutionCheckIsFinish implements Serializable {
    public int isFinish = 0;
    public String url = "";

}
