/*
 * Reply to the course-time check: a validity flag that defaults to 0, plus a reminder title and
 * message for an abnormal time.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecoursecheckcoursetime implements Serializable {
    /** 授课时间是否合法 */
    public int isCourseTimeValid = 0;

    /** 授课时间异常的提示标题 */
    public String courseTimeRemindTitle = "";

    /** 授课时间异常的提示信息 */
    public String courseTimeRemindMsg = "";
}
