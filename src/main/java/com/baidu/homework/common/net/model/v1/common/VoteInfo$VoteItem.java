/*
 * Serializable record for one option; VoteInfo keeps a list of these in its vote field.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class VoteInfo$VoteItem implements Serializable {
	public int optionId = 0;//"选项编号"
	public String content = "";//"选项内容"
	public int optionVoteCount = 0;//"当前选项的投票数量"
	public int optionPercent = 0;//"当前选项的投票百分比"
	public int hasVote = 0;//"是否该选项已投票"
}
