/*
 * Serializable holder of a single score that starts at zero.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class User$StudyBug implements Serializable {
	public int score = 0;        // 分数
}
