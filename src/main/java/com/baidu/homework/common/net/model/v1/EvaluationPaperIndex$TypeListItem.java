/*
 * Serializable type-list entry with the same course id, name and num fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class EvaluationPaperIndex$TypeListItem implements Serializable {
    public int courseId = 0;
    public String courseName = "";
    public int num = 0;
}
