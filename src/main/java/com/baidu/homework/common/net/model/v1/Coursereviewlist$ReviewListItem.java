/*
 * One review in a Coursereviewlist page; each field starts at zero or an empty string rather than
 * null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursereviewlist$ReviewListItem implements Serializable {

	public long studentUid = 0;
	public String nickName = "";
	public String createTime = "";
	public String avatar = "";
	public String content = "";
	public int star = 0;

}
