/*
 * Starts payment for a web page in three gated steps. A logged-out user is sent to login (request
 * 1002). A user without a phone number is sent to bind one (1005). Only then is the useFePayUrl
 * page opened (1006).
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.pay.LiveCartPayWebActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * Web支付action
 */
public class PayLiveCourseWithAction extends WebAction {


      @Override
      public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
          if(!LoginManager.getInstance().isLoggedIn()){//检查登录
              LoginManager.getInstance().startPassportForResult(activity, 1002);
          }else if(TextUtils.isEmpty(LoginManager.getInstance().getUserInfo().phone)){
              activity.startActivityForResult(ModifyPhoneActivity.createTitleIntent(activity,activity.getString(R.string.live_order_web_hint)) , 1005);
          }else{
              String url = jsonObject.optString("useFePayUrl");
              // A missing or empty useFePayUrl launches nothing. Each earlier step also ends the
              // action, so the page must call it again after login or phone binding.
              if(!TextUtils.isEmpty(url)){
                  activity.startActivityForResult(LiveCartPayWebActivity.createIntent(activity, url), 1006);
              }
          }
    }

}
