/*
 * Row views that SubOptionAdapter finds once per inflated row and keeps in its tag.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SubOptionViewHolder {
    RelativeLayout container;
    TextView contentText;
    ImageView selectIcon;
}
