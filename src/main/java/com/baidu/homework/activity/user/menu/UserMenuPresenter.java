/*
 * Loads the signed-in user's profile from the network and turns it into the menu shown by a
 * UserMenuView. fetchUserInfo sends a request only when LoginManager reports a login. A successful
 * response is stored in LoginManager and then triggers buildMenu, which hands the item list and
 * then the user-info refresh to the view. A failed request goes to a listener that does nothing,
 * so the view keeps whatever it last showed.
 */
package com.baidu.homework.activity.user.menu;

import android.content.Context;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.OptionItem;
import com.baidu.homework.activity.user.view.UserMenuView;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.AppUserInfo;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;

import java.util.ArrayList;

public class UserMenuPresenter {

    private UserMenuView view;

    public UserMenuPresenter(UserMenuView view) {
        this.view = view;
    }

    /**
     * Nothing is requested when logged out, so this path does not rebuild the menu then. The
     * listeners keep this presenter and the context so the response can rebuild the menu later.
     */
    public void fetchUserInfo(Context context) {
        if (LoginManager.getInstance().isLoggedIn()) {
            NetRequestHelper.request(context, AppUserInfo$Input.buildInput(), new UserInfoListener(this, context),
                    new UserInfoErrorListener(this));
        }
    }


    /**
     * Builds the same list on every call: two items, a section separator, then three more items,
     * six entries in all. Titles come from the context's string resources.
     */
    public void buildMenu(Context context) {


        ArrayList<OptionItem> items = new ArrayList<OptionItem>();

        items.add(OptionItem.createItem(R.drawable.homework_user_item_report_icon, context.getString(R.string.homework_user_item_report)));
        items.add(OptionItem.createItem(R.drawable.homework_user_item_device_check_icon, context.getString(R.string.homework_user_item_device_check)));
        items.add(OptionItem.createSection());


        items.add(OptionItem.createItem(R.drawable.homework_user_item_advise_icon, context.getString(R.string.homework_user_item_advise)));
        items.add(OptionItem.createItem(R.drawable.homework_user_item_about_icon, context.getString(R.string.homework_user_item_about)));
        items.add(OptionItem.createItem(R.drawable.homework_user_item_setting_icon, context.getString(R.string.homework_user_item_setting)));


        // Items are handed over before showUserInfo, so the view already has them when it is
        // notified.
        view.showMenuItems(items);
        view.showUserInfo();
    }

    static class UserInfoListener extends NetResponseListener<AppUserInfo> {
        final UserMenuPresenter presenter;
        final @SuppressWarnings("hiding")
        Context context;

        UserInfoListener(UserMenuPresenter presenter, Context context) {
            super();
            this.presenter = presenter;
            this.context = context;
        }

        @Override
        public void onResponse(AppUserInfo data) {
            handleUserInfo(data);
        }

        /**
         * Null data is ignored. The profile is stored before buildMenu runs. Any exception from
         * either step is caught and printed, and the menu is left as it was.
         */
        public void handleUserInfo(AppUserInfo data) {
            if (data != null) {
                try {
                    LoginManager.getInstance().updateUserInfo(data);
                    presenter.buildMenu(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static class UserInfoErrorListener extends NetErrorListener {
        final UserMenuPresenter presenter;

        UserInfoErrorListener(UserMenuPresenter presenter) {
            super();
            this.presenter = presenter;
        }

        /**
         * The error is dropped: no message is shown and buildMenu is not called.
         */
        @Override
        public void onErrorResponse(NetError error) {
        }
    }
}
