/*
 * Creates one shared Gson instance lazily on the first getGson call, using double-checked locking
 * on the class.
 */
package com.baidu.homework.activity.web.actions;

import com.google.gson.Gson;

/**
 * Gson帮助类
 * 
 */
public class GsonUtil {
	private static Gson instance;

	public static Gson getGson() {
		if (instance == null) {
			synchronized (GsonUtil.class) {
				if (instance == null) {
					instance = new Gson();
				}
			}
		}
		return instance;
	}
}
