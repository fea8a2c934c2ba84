/*
 * One teacher of a cart entry, with name, avatar and a long uid.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$ListItem$TeacherInfoListItem implements Serializable {

	public String teacherName = "";
	public String teacherAvatar = "";
	public long teacherUid = 0;

}
