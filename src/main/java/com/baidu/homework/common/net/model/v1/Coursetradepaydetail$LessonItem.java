/*
 * One lesson in a pay-detail response, with a long id, name and time text, and long start and stop
 * times.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursetradepaydetail$LessonItem implements Serializable {

	public long lessonId = 0;
	public String lessonName = "";
	public String lessonTime = "";
	public long startTime = 0;
	public long stopTime = 0;

}
