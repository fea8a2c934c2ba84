/*
 * Opens the camera screen for the ASK photo id, using a request code reserved through
 * generateRequestCode. The WebView reloads when that request returns.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class OpenCameraAction extends WebAction {

    private static final int REQUEST_CODE_OPEN_CAMERA = WebAction.generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        activity.startActivityForResult(CameraActivity.createCameraIntent(activity, PhotoUtils.PhotoId.ASK), REQUEST_CODE_OPEN_CAMERA);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so the page reloads whether or not the camera returns
        // RESULT_CANCELED.
        if (requestCode == REQUEST_CODE_OPEN_CAMERA){
            webView.reload();
        }
    }

}
