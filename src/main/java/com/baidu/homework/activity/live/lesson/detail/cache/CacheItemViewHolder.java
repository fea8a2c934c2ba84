/*
 * Holds one cache list row's title, lesson number and two status image views for reuse.
 */
package com.baidu.homework.activity.live.lesson.detail.cache;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class CacheItemViewHolder implements BaseMarker {
	TextView titleText;
	ImageView statusIcon;
	TextView  numberText;
	ImageView statusAnim;
}
