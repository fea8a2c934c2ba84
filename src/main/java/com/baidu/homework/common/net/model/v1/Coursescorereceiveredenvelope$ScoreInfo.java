/*
 * Score and comment inside a Coursescorereceiveredenvelope response, defaulting to 0 and empty
 * text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursescorereceiveredenvelope$ScoreInfo implements Serializable {

	public int score = 0;
	public String comment = "";

}
