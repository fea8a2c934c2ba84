/*
 * Mutable holder of a key string, a lesson id and a millisecond value, with getters and setters.
 * Unlike the other models, it is not Serializable.
 */
package com.baidu.homework.common.net.model.v1;

public class LogoutBean {
	public long getMilliSecond() {
		return milliSecond;
	}
	public void setMilliSecond(long milliSecond) {
		this.milliSecond = milliSecond;
	}
	/**
	 * Not set by the constructor, so it stays 0 until setMilliSecond is called.
	 */
	private long milliSecond;
	private String singleRandKey;
	private int lessonId;
	public LogoutBean(String singleRandKey,int lessonId)
	{
		this.singleRandKey = singleRandKey;
		this.lessonId = lessonId;
	}
	public String getSingleRandKey() {
		return singleRandKey;
	}
	public void setSingleRandKey(String singleRandKey) {
		this.singleRandKey = singleRandKey;
	}
	public int getLessonId() {
		return lessonId;
	}
	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}
}
