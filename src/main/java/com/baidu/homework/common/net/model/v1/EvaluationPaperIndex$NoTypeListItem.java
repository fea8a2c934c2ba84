/*
 * Serializable no-type list entry holding course id, name and num, all defaulted.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvaluationPaperIndex$NoTypeListItem implements Serializable {
    public int courseId = 0;
    public String courseName = "";
    public int num = 0;
}
