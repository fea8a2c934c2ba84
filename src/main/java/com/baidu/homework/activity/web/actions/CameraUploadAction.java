/*
 * Takes a photo for a web page and uploads it, replying with the picture id and size or with
 * status -1. onAction stores the activity, callback and chosen PhotoId in fields, checks camera
 * permission, and launches the camera through PhotoUtils. onActivityResult later uses the same
 * PhotoId to find the capture file and passes it to submit. submit uploads it behind a cancelable
 * waiting dialog. The fields make each instance hold one capture at a time: a second onAction
 * replaces the state of the first.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.PhotoUtils.PhotoId;
import com.baidu.homework.common.photo.core.PhotoFileHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.CameraPermissionUtil;
import com.baidu.homework.livecommon.util.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 相机上传Action
 *
 */
public class CameraUploadAction extends WebAction {

    /**
     * Static final, so all instances share this one code; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CODE = generateRequestCode();

    private PhotoUtils photoUtils = new PhotoUtils();
    private Activity activity;
    private JSONObject params;
    /**
     * Set in onAction and read by onActivityResult and submit, so a result arriving before any
     * onAction has no photo id.
     */
    private PhotoId photoId;
    JsCallback returnCallback;
    /**
     * Kept so the waiting dialog's cancel listener can abort the upload in progress.
     */
    Request request;
    DialogHelper dialogUtil = new DialogHelper();

    /**
     * Callback given to startCamera; the implementation below replies status -1 and drops this
     * action from the activity's pending list.
     */
    public interface IAction {
        void onAction();
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
        this.activity = activity;
        this.returnCallback = returnCallback;
        this.params = params;
        // Type defaults to 0 when params are null or lack "type".
        int type = 0;
        if (params != null && params.has("type")) {
            type = params.getInt("type");
        }

        LiveLogger.debug("CameraUploadAction onAction type=[" + type + "" + params.optString("") + "]");
        // Only a photoId of 1 selects HOMEWORK; 0, a missing key or any other value selects CHAT.
        if (params.optInt("photoId") == 1) {
            photoId = PhotoId.HOMEWORK;
        } else {
            photoId = PhotoId.CHAT;
        }
        boolean granted = CameraPermissionUtil.checkCameraPermission(activity);
        LiveLogger.debug("CameraUploadAction onAction granted=[" + granted + "]");
        // Without permission the page gets status -1 at once. For a WebActivity host this action
        // is also removed from pendingActions, since no camera result will follow.
        if (!granted) {
            ToastUtil.show("相机权限未开启，请去“设置-权限管理”中配置权限");
            JSONObject result = new JSONObject();
            result.put("status", -1);
            returnCallback.respond(result);
            if (activity instanceof WebActivity) {
                ((WebActivity) activity).pendingActions.remove(this);
            }
        } else {
            photoUtils.startCamera(activity, photoId, type, REQUEST_CODE, new IAction() {
                @Override
                public void onAction() {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("status", -1);
                        CameraUploadAction.this.returnCallback.respond(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (activity instanceof WebActivity) {
                        ((WebActivity) activity).pendingActions.remove(CameraUploadAction.this);
                    }

                }
            });
        }
    }

    private void submit(File imgFile) {
        if (imgFile == null) {
            return;
        }
        LiveLogger.debug("CameraUploadAction submit imgFile=[" + imgFile.getAbsolutePath() + "]");
        // The dialog is cancelable, and cancelling it cancels the stored request, if any, so the
        // upload callback is not expected to run.
        dialogUtil.showWaitingDialog(activity, null, "",
                true, false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                });

        if (imgFile != null) {
            // The returned request is stored so the cancel listener above can reach it.
            request = photoUtils.uploadPhoto(activity, photoId, new ResultCallback<Picture>() {
                @Override
                public void callback(Picture data) {
                    // A non-null Picture is a success: the reply carries pid, width and height,
                    // and a success stat is sent.
                    if (data != null) {
                        LiveLogger.debug("CameraUploadAction submit upload pid=[" + data.pid + "] width=[" + data.width + "] height=[" + data.height + "]");
                        try {
                            JSONObject result = new JSONObject();
                            result.put("pid", data.pid);
                            result.put("width", data.width);
                            result.put("height", data.height);
                            returnCallback.respond(result);

                            StatManager.sendEventTag("LIVE_UPLOAD_CAMERA_SUCCESS", "from", "from_homework");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null Picture is a failure, reported to the page as an empty pid rather
                        // than a status.
                        LiveLogger.debug("CameraUploadAction submit upload data==null");
                        try {
                            JSONObject result = new JSONObject();
                            result.put("pid", "");
                            returnCallback.respond(result);

                            StatManager.sendEventTag("LIVE_UPLOAD_CAMERA_FAIL", "from", "from_homework");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The waiting dialog is dismissed after either reply.
                    dialogUtil.dismissWaiting();
                }
            });
        }
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            LiveLogger.debug("CameraUploadAction onActivityResult resultCode=[" + resultCode + "]");
            if (resultCode == Activity.RESULT_OK) {
                // The capture file is found from the photoId chosen in onAction, so both must
                // refer to the same capture.
                File photoFile = PhotoFileHelper.getCaptureFile(photoId);
                LiveLogger.debug("CameraUploadAction onActivityResult photoFile=[" + photoFile.getAbsolutePath() + "] photoFile.exists=[" + photoFile.exists() + "]");
                // A RESULT_OK with no file on disk is answered with status -1 and a stat instead
                // of an upload.
                if (photoFile.exists()) {
                    submit(photoFile);
                } else {
                    StatManager.sendEventTag("LIVE_CAMERA_FAIL_NOT_EXIST", "from", "from_homework");
                    try {
                        JSONObject result = new JSONObject();
                        result.put("status", -1);
                        returnCallback.respond(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any result other than RESULT_OK, such as a cancel, is answered with status -1.
                try {
                    StatManager.sendEventTag("LIVE_UPLOAD_CROP_CAMERA_FAIL", "from", "from_homework");
                    JSONObject result = new JSONObject();
                    result.put("status", -1);
                    returnCallback.respond(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
