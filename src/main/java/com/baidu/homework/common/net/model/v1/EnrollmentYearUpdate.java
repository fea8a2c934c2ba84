package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 修改入学年份
 *
 */
public class EnrollmentYearUpdate implements Serializable {

}
