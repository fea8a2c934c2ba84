/*
 * Implements LiveNavigator on top of the LoginManager singleton. Login state, uid, name and role
 * are read from the current session on each call. attach, openActivity and openFragment all start
 * the passport login flow, passing the given context, activity or fragment and request code
 * through. getUser copies the session's UserInfo into a new LiveUser.
 */
package com.baidu.homework.activity.live;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.livecommon.base.LiveNavigator;
import com.baidu.homework.livecommon.base.LiveUser;

final class LiveUserProvider implements LiveNavigator {
    @Override
    public boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public long getUserId() {
        if (!isLoggedIn()) {
            // When logged out, the id is 0 and LoginManager's uid is not read.
            return 0;
        }

        return LoginManager.getInstance().getUid();
    }

    @Override
    public String getUserName() {
        // The name is the empty string when logged out.
        return LoginManager.getInstance().isLoggedIn()? LoginManager.getInstance().getUserInfo().uname: "";
    }

    @Override
    public void attach(Context context) {
        LoginManager.getInstance().startPassport(context);
    }

    @Override
    public void openActivity(Activity activity, int requestCode) {
        LoginManager.getInstance().startPassportForResult(activity, requestCode);
    }

    @Override
    public void openFragment(Fragment fragment, int requestCode) {
        LoginManager.getInstance().startPassportForResult(fragment, requestCode);
    }

    @Override
    public LiveUser getUser() {

        LiveUser user = null;

        // getUser tests for non-null UserInfo rather than calling isLoggedIn, and returns null
        // when there is no info.
        UserInfo loginUserInfo = LoginManager.getInstance().getUserInfo();

        if (loginUserInfo != null){
            user = new LiveUser();

            user.uid = loginUserInfo.uid;
            user.uname = loginUserInfo.uname;
            user.avatar = loginUserInfo.avatar;
            user.coin = loginUserInfo.coin;
            user.gradeId = loginUserInfo.gradeId;
            user.qq = loginUserInfo.qq;
            user.phone = loginUserInfo.phone;
            user.classId = loginUserInfo.classId;

            // The chat-close flag comes from the nested messageSwitch object.
            user.liveIMChatMsgClose = loginUserInfo.messageSwitch.liveIMChatMsgClose;
        }

        return user;
    }

    @Override
    public int getUserRole() {
        // The role is the user's gradeId, or 0 when logged out.
        return LoginManager.getInstance().isLoggedIn()? LoginManager.getInstance().getUserInfo().gradeId : 0;
    }

}
