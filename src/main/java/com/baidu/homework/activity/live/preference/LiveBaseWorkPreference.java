/*
 * Preference keys for live-course features, each carrying the default returned when nothing is
 * stored: booleans, ints, strings and a QuestionPositionMap. getNameSpace gives every key the same
 * namespace. It is computed lazily from the enum's simple name and cached in a static field shared
 * by all constants.
 */
package com.baidu.homework.activity.live.preference;

import com.baidu.homework.activity.live.question.QuestionPositionMap;
import com.baidu.homework.livecommon.util.PreferenceKey;

public enum LiveBaseWorkPreference implements PreferenceKey {
	KEY_LIVE_MY_COURSE_GUIDE(false),

	KEY_LIVE_GUIDE_SHOWED(false),

	/**
	 * The id keys default to -1.
	 */
	KEY_LIVE_CLASS_COURSE_ID(-1),

	KEY_LIVE_DEGREE_ID(-1),

	KEY_LIVE_COURSE_ID(-1),
	//首次进入首页
	KEY_LIVE_FIRST_ENTER_MAIN_PAGE(true),
	//保存搜索记录
	KEY_LIVE_SEARCH_HISTORY(""),
	//保存视频问题播放位置
	KEY_LIVE_LESSON_ASK_QUESTION(new QuestionPositionMap()),
	//udesk视频中版本号值
	KEY_UDESK_VERSION_NAME("TextField_8408"),
	//直播录播作业是否首次看过收藏提示
	KEY_HOMEWORK_COLLECTION_TIPS(false),
	//直播录播考前总复习作业是否首次看过收藏提示
	KEY_FINALEXAM_COLLECTION_TIPS(false),
	//udesk学生信息uid的key
	KEY_UDESK_PARAM_UID("TextField_12199"),
	//录播课转码标题处理解析排版标题处理，转换文本处理标志位
	PLAYBACK_DATABASE_CONVERT_FLAG(false),
	//录播数据库升级的标志位
	PLAYBACK_DATABASE_UPDATA_FLAG(false),
	//录播课转码标题，处理失败的次数 
	PLAYBACK_DATABASE_CONVERT_FAIL_COUNT(0),
	KEY_LIVE_BASE_LESSON_MAIN_GUIDE_SHOWED(false),
	KEY_LIVE_BASE_LESSON_MAIN_MORE_BTN_GUIDE_SHOW(false),
	KEY_LIVE_BASE_LESSON_MAIN_CHANGE_CLASS_BTN_CLICKED(false),


	;

	static String namespace;

	private Object defaultValue;

	@Override
	public Object getDefaultValue() {
		return this.defaultValue;
	}

	/**
	 * The first call stores the simple class name; every constant then gets that same
	 * "LiveBaseWorkPreference" string.
	 */
	@Override
	public String getNameSpace() {
		namespace = namespace == null ? this.getDeclaringClass().getSimpleName()
				: namespace;
		return namespace;
	}

	/**
	 * Stores the default that getDefaultValue returns.
	 */
	LiveBaseWorkPreference(Object defaultValue) {
		this.defaultValue = defaultValue;
	}
}
