package com.baidu.homework.activity.user.view;

import com.baidu.homework.activity.user.OptionItem;

import java.util.ArrayList;

/**
 * The presenter calls showMenuItems, then showUserInfo, each time it builds a menu.
 */
public interface UserMenuView {


    public void showMenuItems(ArrayList<OptionItem> items);
    public void showUserInfo();

}
