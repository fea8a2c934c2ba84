/*
 * One teacher of a bound course, with name and avatar strings and a long uid.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$ListItem$BoundCourseItem$TeacherInfoListItem implements Serializable {

	public String teacherName = "";
	public String teacherAvatar = "";
	public long teacherUid = 0;

}
