/*
 * Opens an in-app live H5 page for result and notifies JS when that page returns. onAction reads
 * the url, dialog and display options and copies into a LiveCacheWebIntentBuilder only the options
 * present in the arguments. It then starts the built intent with REQUEST_CODE. The callback is
 * kept in a field so onActivityResult, on seeing that code, can answer it with an empty object.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开直播内部h5页面的Action
 */
public class OpenLiveWindowAction extends WebAction {

    /**
     * A fixed value, unlike the actions that reserve codes through generateRequestCode.
     * onActivityResult reacts only to this number.
     */
    private static final int REQUEST_CODE = 2233;

    private static final String ACTION_PARAM_DIALOG_TITLE = "dialogTitle";
    private static final String ACTION_PARAM_DIALOG_SUBTITLE = "dialogSubTitle";
    private static final String ACTION_PARAM_DIALOG_POSITIVE_TEXT = "positiveText";
    private static final String ACTION_PARAM_DIALOG_NEGATIVE_TEXT = "negativeText";
    private static final String action_param_dialog_close_btn = "dialogCloseBtn";
    
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";
    private static final String ACTION_PARAM_HIDE_STATUS = "hideStatus";
    private static final String ACTION_PARAM_LANDSCAPETYPE = "landscapeType";
    private static final String ACTION_PARAM_ISLANDSCAPE = "isLandscape";
    private static final String ACTION_PARAM_INPUT_HTML = "inputHtml";
    private static final String ACTION_PARAM_STATIC_TITLE = "staticTitle";

    private JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) throws JSONException {
        // Returning here leaves any previously stored callback in place.
        if(activity == null || args == null) return;
        this.callback = callback;
        String dialogTitle = args.optString(ACTION_PARAM_DIALOG_TITLE);
        String dialogSubTitle = args.optString(ACTION_PARAM_DIALOG_SUBTITLE);
        String dialogPositiveText = args.optString(ACTION_PARAM_DIALOG_POSITIVE_TEXT);
        String dialogNegativeText = args.optString(ACTION_PARAM_DIALOG_NEGATIVE_TEXT);
        // The optInt defaults of 0 apply only to these local variables. The builder receives a
        // value only when its key exists, so absent keys keep whatever the builder already holds.
        int close = args.optInt(action_param_dialog_close_btn, 0);
        // url is the one required field. getString throws JSONException when it is missing, and
        // onAction exits before any builder is made or activity started, though the callback is
        // already stored.
        String url = args.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        int hideNav = args.optInt(ACTION_PARAM_HIDE_NAV, 0);
        int hideStatus = args.optInt(ACTION_PARAM_HIDE_STATUS, 0);
        int landscapeType = args.optInt(ACTION_PARAM_LANDSCAPETYPE, 0);
        int isLandscape = args.optInt(ACTION_PARAM_ISLANDSCAPE, 0);

        String inputHtml = args.optString(ACTION_PARAM_INPUT_HTML);
        String staticTitle = args.optString(ACTION_PARAM_STATIC_TITLE);

        LiveCacheWebIntentBuilder builder = new LiveCacheWebIntentBuilder(activity);
        // A dialog is configured when either the title or the subtitle key exists. Missing text
        // fields arrive as empty strings from optString, and close arrives as 0.
        if (args.has(ACTION_PARAM_DIALOG_TITLE) || args.has(ACTION_PARAM_DIALOG_SUBTITLE)){
            builder.setDialog(dialogTitle, dialogSubTitle, dialogPositiveText, dialogNegativeText, close);
        }

        if (args.has(ACTION_OPEN_WINDOW_PARAM_URL)){
            builder.setUrl(url);
        }
        if (args.has(ACTION_PARAM_HIDE_NAV)){
            builder.setHideNav(hideNav);
        }
        if (args.has(ACTION_PARAM_HIDE_STATUS)){
            builder.setHideStatus(hideStatus);
        }
        if (args.has(ACTION_PARAM_LANDSCAPETYPE)){
            builder.setLandscapeType(landscapeType);
        }
        if (args.has(ACTION_PARAM_ISLANDSCAPE)){
            builder.setIsLandscape(isLandscape);
        }
        if (args.has(ACTION_PARAM_INPUT_HTML)){
            builder.setInputHtml(inputHtml);
        }
        if (args.has(ACTION_PARAM_STATIC_TITLE)){
            builder.setStaticTitle(staticTitle);
        }
        activity.startActivityForResult(builder.getIntent(), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // The result code is ignored, so the callback fires whether the page ended with RESULT_OK
        // or RESULT_CANCELED.
        if (requestCode == REQUEST_CODE && callback != null){
            callback.call(new JSONObject());
        }
    }
}
