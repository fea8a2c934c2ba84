/*
 * Response model for the token unbind call; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class UregisterUserTokenUnbind implements Serializable {

	public UregisterUserTokenUnbind() {

	}

}
