package com.baidu.homework.activity.user.menu;

import android.content.Context;

import com.baidu.homework.activity.user.OptionItem;
import com.baidu.homework.activity.user.view.UserMenuView;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.AppUserInfo;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;

import java.util.ArrayList;

/**
 * Builds the user menu and refreshes user info. It keeps the view for its whole life.
 */
public class UserMenuPresenter {

    private UserMenuView view;

    public UserMenuPresenter(UserMenuView view) {
        this.view = view;
    }

    /**
     * Does nothing when logged out. On success the menu is rebuilt; on error nothing changes.
     */
    public void fetchUserInfo(Context context) {
        if (LoginManager.getInstance().isLoggedIn()) {
            NetRequestHelper.request(context, AppUserInfo$Input.buildInput(), new UserMenuPresenter$1(this, context),
                    new UserMenuPresenter$2(this));
        }
    }


    public void buildMenu(Context context) {


        ArrayList<OptionItem> items = new ArrayList<OptionItem>();

        // Two items, a section break, then three more items. The order here is the display order.
        items.add(OptionItem.createItem(2130838070, context.getString(2131230904)));
        items.add(OptionItem.createItem(2130838069, context.getString(2131230903)));
        items.add(OptionItem.createSection());


        items.add(OptionItem.createItem(2130838064, context.getString(2131230902)));
        items.add(OptionItem.createItem(2130838063, context.getString(2131230901)));
        items.add(OptionItem.createItem(2130838071, context.getString(2131230905)));


        // Items are handed over before onMenuLoaded, so the view already has them when it is
        // notified.
        view.showMenuItems(items);
        view.onMenuLoaded();
    }

}
