/*
 * Plain data holder for one tab: its title, fragment, indicator text view and list of MenuItem
 * entries.
 */
package com.baidu.homework.activity.live.main;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuTab {
    public String title;
    public Fragment fragment;
    public TextView indicator;
    public ArrayList<MenuItem> items;
}
