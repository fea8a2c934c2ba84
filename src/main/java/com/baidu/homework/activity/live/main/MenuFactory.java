/*
 * Builds the list of tab descriptors for a main screen. The "选课" tab hosts a fragment created from
 * a class name and carries search and cart items. The "上课" tab carries one study-task item and has
 * no fragment set. The string argument chooses which of these tabs are returned.
 */
package com.baidu.homework.activity.live.main;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class MenuFactory {

    /**
     * Passes an empty string, which matches neither title, so both tabs are returned.
     */
    public static List<MenuTab> getMenuTabs(Activity ctx) {
        return getMenuTabs(ctx, "");
    }

    public static List<MenuTab> getMenuTabs(Activity ctx, String fromParam) {
        MenuTab courseTab = new MenuTab();
        courseTab.title = "选课";
        // Fragment.instantiate loads the fragment class by its name string, so renaming that class
        // only fails at runtime.
        courseTab.fragment = Fragment.instantiate(ctx, "com.baidu.homework.activity.live.main.LiveContainerFragment");
        MenuItem cart = new MenuItem();
        cart.iconRes = R.drawable.gouwuche;
        cart.label = "购物车";
        MenuItem search = new MenuItem();
        search.iconRes = R.drawable.sousuo;
        search.label = "搜索";
        ArrayList<MenuItem> items = new ArrayList<>();
        // Search goes in before cart, so it comes first in the item list.
        items.add(search);
        items.add(cart);
        courseTab.items = items;

        MenuTab teacherClassTab = new MenuTab();
        teacherClassTab.title = "上课";
        MenuItem task = new MenuItem();
        task.iconRes = R.drawable.live_homepage_studytask_icon;
        task.label = "学习任务";
        ArrayList<MenuItem> teacherClassItems = new ArrayList<>();
        teacherClassItems.add(task);
        teacherClassTab.items = teacherClassItems;

        List<MenuTab> tabs = new ArrayList<>();
        // Matching is exact against the two titles. Null or any other value takes the else branch
        // and returns both tabs, course tab first.
        if ("选课".equals(fromParam)) {
            tabs.add(courseTab);
        } else if ("上课".equals(fromParam)) {
            tabs.add(teacherClassTab);
        } else {
            tabs.add(courseTab);
            tabs.add(teacherClassTab);
        }

        return tabs;
    }
}
