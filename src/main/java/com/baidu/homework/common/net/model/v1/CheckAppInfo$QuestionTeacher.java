/*
 * Serializable integer flags: one discount switch and one per school level, all zero by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$QuestionTeacher implements Serializable{
    public int isDiscount = 0;
    public int primarySchool = 0;
    public int middleSchool = 0;
    public int highSchool = 0;
}
