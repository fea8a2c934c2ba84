/*
 * Serializable holder for Coursedetailv1.teacher, with a long teacherUid and six strings,
 * teacherGoodCnt included, defaulting to 0 or empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursedetailv1$Teacher implements Serializable {
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherTitle = "";
    public String teacherSeniority = "";
    public String teacherGoodCnt = "";
    public String teacherAbstract = "";
}
