/*
 * Assistant details for a cart entry; the left count appears both as an int and as display text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursestudentcartlist$ListItem$AssistantInfo implements Serializable {

	public int isShow = 0;
	public long assistantUid = 0;
	public String assistantName = "";
	public int assistantLeftCnt = 0;
	public String assistantLeftCntDesc = "";

}
