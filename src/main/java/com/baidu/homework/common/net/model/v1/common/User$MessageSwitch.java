package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class User$MessageSwitch implements Serializable {
	public int questionClose = 0;//问问消息开关0打开 1关闭
	public int askClose = 0;//解答消息开关0打开 1关闭
	public int answerClose = 0;//解答消息开关0打开 1关闭
	public int chatClose = 0;//聊天消息开关0打开 1关闭
	public int hotpushClose = 0;//热点消息开关0打开 1关闭
	public int articleClose = 0;//文章消息开关0打开 1关闭
	public int allSoundClose = 0;//所有声音关闭开关：0打开，1关闭
	public int ATChatMessageClose = 0;//接收被@消息的开关: 0：打开；1：关闭
	public int atChatMsgClose = 0;//圈子中@消息开关， 0 打开 1 关闭
	public int liveIMChatMsgClose = 0;//直播聊天通知
}
