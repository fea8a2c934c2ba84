/*
 * Preference keys for contact storage, each carrying its default value and grouped under one
 * namespace.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.livecommon.util.PreferenceKey;

public enum PayPreference implements PreferenceKey {
	/** 用户是否允许存储通讯录 */
	KEY_LIVE_USER_ALLOW_SAVE_CONTACT(true),
	
	
	/** 本地通讯录数据版本 */
	KEY_LIVE_CONTACT_LOCAL_VERSION(0),
	
	/** 是否已弹出过索要通讯录的对话框*/
	KEY_LIVE_CONTACT_HAS_SHOW_REQUEST_DIALOG(false);
	
	
	private Object defaultValue;
	static String namespace;
	PayPreference(Object defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public String getNameSpace() {
		namespace = namespace == null ? getDeclaringClass().getSimpleName() : namespace;
		return namespace;
	}
}
