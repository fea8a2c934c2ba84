/*
 * Response model for the token bind call; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class UregisterUserTokenBind implements Serializable {

	public UregisterUserTokenBind() {

	}

}
