/*
 * Score block of a test-paper result, made of an int score and a common string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submittestpaper$ScoreInfo implements Serializable{

	public int score = 0;
	public String common = "";
	public Submittestpaper$ScoreInfo() {

}

}
