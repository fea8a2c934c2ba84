/*
 * Caches one calendar cell's icon and date text, looked up once at inflate.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    ImageView futureIcon;
    TextView dateText;
}
