/*
 * Response for the add-collect request; result stays 0 until filled in.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Addcollect implements Serializable {

	public int result = 0;

}
