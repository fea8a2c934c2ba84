/*
 * Parses the share settings a page sends into a ShareBean and passes them, with the callback, to
 * WebActivity's showShareButton; other hosts ignore the request. The package-private read is also
 * used through ShowCacheActivityShareAction's subclass of the bean.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows (isShare) the share button of WebActivity with the page's share content (the keys of
 * ShareWebAction); the share's outcome answers the callback.
 */
public class ShowShareBtnWebAction extends WebAction {

    public static class ShareBean {
        public boolean isShare;
        public boolean fromZhibo;
        public String title;
        public String text;
        public String img;
        public String weiboSuffix;
        public String url;
        public String origin;
        public List<Integer> typeList;

        void read(JSONObject params) {
            // isShare accepts a boolean or a number. true or false is used as sent; otherwise 1
            // shows the button and any other number hides it, and a missing key shows it. For
            // example, "isShare":0 gives false.
            this.isShare = params.optBoolean("isShare", params.optInt("isShare", 1) == 1);
            this.fromZhibo = params.optBoolean("fromZhibo", false);
            // optString returns "" for a missing key, so none of the text fields is ever null.
            this.title = params.optString("share_title");
            this.text = params.optString("share_text");
            this.img = params.optString("share_img");
            this.weiboSuffix = params.optString("share_text_weibo");
            this.url = params.optString("share_url");
            this.origin = params.optString("share_origin");
            JSONArray types = params.optJSONArray("share_type");
            // typeList stays null when share_type is absent or empty; entries that are not numbers
            // become 0 through optInt.
            if (types != null && types.length() > 0) {
                this.typeList = new ArrayList<Integer>(types.length());
                for (int i = 0; i < types.length(); i++) {
                    this.typeList.add(types.optInt(i));
                }
            }
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        if (activity instanceof WebActivity) {
            ShareBean bean = new ShareBean();
            bean.read(params);
            ((WebActivity) activity).showShareButton(bean, callback);
        }
    }
}
