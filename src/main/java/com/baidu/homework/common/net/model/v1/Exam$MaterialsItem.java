/*
 * Serializable material passage: content plus beginIdx and endIdx, zero by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Exam$MaterialsItem implements Serializable {
    public String content = "";
    public int beginIdx = 0;
    public int endIdx = 0;
}
