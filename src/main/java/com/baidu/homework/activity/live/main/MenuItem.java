/*
 * Plain data holder for one menu entry: icon resource id, TextViewWithPoint reference and label.
 */
package com.baidu.homework.activity.live.main;

import com.baidu.homework.livecommon.widget.TextViewWithPoint;

public class MenuItem {
    public int iconRes;
    public TextViewWithPoint pointView;
    public String label;
}
