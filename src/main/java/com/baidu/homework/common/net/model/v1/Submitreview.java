/*
 * Response model for the review call; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitreview implements Serializable {

	public Submitreview() {

	}

}
