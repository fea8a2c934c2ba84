/*
 * Getters that a web ad view reads to decide its visibility and size and which HTML or URL to
 * load.
 */
package com.baidu.homework.activity.live.main.view.index.webAd;

import android.widget.LinearLayout;

public interface WebAdProvider<T> {
    int getAdVisibility();
    int getAdHeight();
    String getWebHtml();
    String getWebUrl();
    LinearLayout.LayoutParams getAdLayoutParams();
}
