/*
 * Holds one key, value and description triple, each defaulting to an empty string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 用户信息
 */
	public class PlatCommonPayInfo$UinfoItem implements Serializable {

		public String key = "";

		public String value = "";

		public String desc = "";

	}
