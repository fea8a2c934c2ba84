/*
 * Holds one subtitle text, empty until assigned.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CourseStatSignUpInfo implements Serializable{

	/**
	 * 副标题
	 */
	public String subTitle = "";

}
