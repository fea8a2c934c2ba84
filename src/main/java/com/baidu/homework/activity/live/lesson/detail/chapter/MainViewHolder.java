/*
 * Holds the five views of one main chapter row; MainChapterAdapter.createViewHolder finds them
 * once and bindItem reuses them.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

public class MainViewHolder implements BaseMarker {

	RelativeLayout itemContainer;
	TextView titleText;
	TextView hintText;
	TextView inputClassroomText;
	TextView cacheText;
}
