/*
 * Response model for the remind switch call; result starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Submitremindswitch implements Serializable {

	public int result = 0;

	public Submitremindswitch() {

	}

}
