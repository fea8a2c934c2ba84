/*
 * Has the same fields as ListItem$AssistantInfo but is kept as a separate class for courses bound
 * to a cart entry.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$ListItem$BoundCourseItem$AssistantInfo implements Serializable {

	public int isShow = 0;
	public long assistantUid = 0;
	public String assistantName = "";
	public int assistantLeftCnt = 0;
	public String assistantLeftCntDesc = "";

}
