/*
 * Holds the four views of one chapter child row; ChapterChildAdapter.createViewHolder finds them
 * once and bindItem reuses them.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

public class ChildViewHolder implements BaseMarker {

	LinearLayout itemContainer;
	TextView titleText;
	TextView descriptionText;
	ImageView guideImage;
}
