/*
 * Reply to the adjust-course check, with the flag at zero and every text field empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 学生调课接口
 */
public class Studentadjustcourse implements Serializable {

    public int canAdjustCourse = 0; // 是否能调课的标志
    public String errDesc = ""; // 错误描述
    public String adjustCourseInform = ""; // 调课描述
    public String url = ""; // 调课页面的url
}
