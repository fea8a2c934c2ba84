/*
 * Response model for the unfavorite call; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitunfavorite implements Serializable {

	public Submitunfavorite() {

	}

}
