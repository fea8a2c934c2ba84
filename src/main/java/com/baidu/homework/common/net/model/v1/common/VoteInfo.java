package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoteInfo implements Serializable {
	public int voteType = 0;//"投票类型：0 单选投票；1 多选投票"
	public int isVoted = 0;//"是否参与过该投票： 0 未参与；1 已参与"
	public int voteNum = 0;//"最少投票的数量（只对多选投票有效）"
	public int remainTime = 0;//"剩余时间"
	public int peopleNum = 0;//"投票总人数"
	public List<VoteInfo$VoteItem> vote = new ArrayList<VoteInfo$VoteItem>();//"问题选项列表"
}
