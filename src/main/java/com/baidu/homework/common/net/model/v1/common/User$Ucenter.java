/*
 * Serializable set of four per-user counters, each starting at zero until assigned.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class User$Ucenter implements Serializable {
	public int askNum = 0;        // 问问
	public int answerNum = 0;        // 解答
	public int articleNum = 0;        // 文章
	public int articleReplyNum = 0;        // 文章回复
}
