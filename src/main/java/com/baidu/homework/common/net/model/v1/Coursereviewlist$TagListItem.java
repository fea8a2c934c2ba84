/*
 * A review-list tag made of a title and its num, which is held as text rather than a number.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursereviewlist$TagListItem implements Serializable {

	public String title = "";
	public String num = "";

}
