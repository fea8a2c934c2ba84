/*
 * Reads the page's share settings with the same bean parser as ShowShareBtnWebAction and hands
 * them, with the callback, to LiveCacheWebActivity's setShareAction. On any other activity the
 * request is ignored and the callback is never answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * The share button of LiveCacheWebActivity, as ShowShareBtnWebAction is WebActivity's.
 */
public class ShowCacheActivityShareAction extends WebAction {

    public static class ShareBean extends ShowShareBtnWebAction.ShareBean {
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        if (activity instanceof LiveCacheWebActivity) {
            ShareBean bean = new ShareBean();
            bean.read(params);
            ((LiveCacheWebActivity) activity).setShareAction(bean, callback);
        }
    }
}
