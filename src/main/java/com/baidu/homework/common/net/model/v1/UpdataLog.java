/*
 * Response model for the log call; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class UpdataLog implements Serializable {

	public UpdataLog() {

	}

}
