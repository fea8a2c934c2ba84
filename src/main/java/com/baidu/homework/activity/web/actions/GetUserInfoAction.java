/*
 * Sends the current login state and profile to the script through the callback. When the user is
 * logged in, it fills uid, uname, school, grade id, a grade label from GradeCatalog and bindPhone
 * from LoginManager's user info. When logged out, only an empty uid and an empty uname go back. A
 * JSONException is logged, and whatever fields were filled by then are still sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.choose.GradeCatalog;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * js获取用户信息
 *
 */
public class GetUserInfoAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params, JsCallback callback) {

		JSONObject result = new JSONObject();
		LoginManager loginManager = LoginManager.getInstance();

		try {
            //判断是否登录
            if (loginManager.isLoggedIn()) {
                // A uid of -1 is sent as an empty string; any other value is sent as its decimal
                // text, so 42 becomes "42".
                if (loginManager.getUid() != -1) {
                    result.put("uid", loginManager.getUid() + "");
                } else {
                    result.put("uid", "");
                }
                // A null or empty uname is sent as an empty string.
                if (null == loginManager.getUserInfo().uname || loginManager.getUserInfo().uname.equals("")) {
                    result.put("uname", "");
                } else {
                    result.put("uname", loginManager.getUserInfo().uname);
                }

                UserInfo userInfo = loginManager.getUserInfo();
                result.put("schoolCid", userInfo.schoolCid);
                result.put("schoolName", userInfo.schoolName);
                result.put("gradeId", userInfo.gradeId);

                //用户年级标签
                result.put("gradeTxt", GradeCatalog.getStageLabel(activity, userInfo.gradeId, null));

                result.put("bindPhone", loginManager.getUserInfo().bindPhone);
            } else {
                result.put("uid", "");
                result.put("uname", "");
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.call(result);
	}
}
