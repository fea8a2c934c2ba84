/*
 * Starts photo capture or gallery picking for an activity, opens the question image viewer, and
 * uploads or deletes the capture file tied to a PhotoId. Each flow is keyed by a PhotoId: the
 * camera and gallery intents are built with it, and deletePhotoFiles and uploadPhoto later look up
 * the capture file for that same id, so an upload belongs after a capture started with the
 * matching id. Results of the started activities come back through the calling activity's
 * onActivityResult under the request code used here. Upload outcome reaches the caller only
 * through the ResultCallback, as a picture on success or null otherwise.
 */
package com.baidu.homework.common.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.homework.QuestionImageExplorer;
import com.baidu.homework.activity.web.actions.CameraUploadAction.IAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.photo.core.PhotoFileHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogChoiceListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PhotoUtils {
    PhotoCameraHelper chooser;
    private PhotoFileHelper fileHelper = new PhotoFileHelper();
    DialogHelper dialogHelper = new DialogHelper();
    Map<PhotoId, AsyncTask> pendingTasks = new HashMap();
    private PhotoHandler handler = new PhotoHandler(this);

    /**
     * Shows a two-item dialog where choice 0 launches the system capture intent and any other
     * index launches the gallery; the request code is always 1000, so the calling activity must
     * handle that code.
     */
    public void showPhotoChooser(final Activity activity, final PhotoId photoId) {
        String[] items = {"", ""};
        DialogHelper dialogHelper = this.dialogHelper;
        dialogHelper.createChoiceDialog(activity, "", null, null, null, Arrays.asList(items), new DialogChoiceListener() {
            @Override
            public void onChoice(int which) {
                if (which == 0) {
                    Intent intent = SystemCameraActivity.createCaptureIntent(activity, photoId);
                    activity.startActivityForResult(intent, 1000);
                    return;
                }
                Intent intent = SystemCameraActivity.createGalleryIntent(activity, photoId);
                activity.startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Like showPhotoChooser, but choice 0 opens the in-app CameraActivity and both choices use the
     * caller's requestCode. The optional listener sees the chosen index before the intent starts,
     * and dismissing the dialog calls iAction.onAction so the caller learns nothing was picked.
     */
    public void showPhotoChooserWithListener(final Activity activity, final PhotoId photoId, final int requestCode, final IAction iAction, final PhotoChoiceListener photoChoiceListener) {
        String[] items = {"", ""};
        DialogHelper dialogHelper = this.dialogHelper;
        dialogHelper.createChoiceDialogWithCancel(activity, "", null, null, null, Arrays.asList(items), new DialogChoiceListener() {
            @Override
            public void onChoice(int which) {
                if (photoChoiceListener != null) {
                    photoChoiceListener.onChoose(which);
                }
                if (which == 0) {
                    Intent intent = CameraActivity.createIntent(activity, photoId, false);
                    activity.startActivityForResult(intent, requestCode);
                    return;
                }
                Intent intent = SystemCameraActivity.createGalleryIntent(activity, photoId);
                activity.startActivityForResult(intent, requestCode);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                iAction.onAction();
            }
        });
    }

    public void startCamera(Activity activity, PhotoId photoId, int type, int requestCode, IAction iAction) {
        // Out-of-range types fall back to 0, so type 5 or -1 shows the chooser dialog.
        if (type < 0 || type > 2) {
            type = 0;
        }
        if (type == 0) {
            // No choice listener is needed here, so null is passed.
            showPhotoChooserWithListener(activity, photoId, requestCode, iAction, null);
        } else if (type == 1) {
            // HOMEWORK gets the dedicated homework camera intent; every other id gets the general
            // camera intent with its flag set to false.
            activity.startActivityForResult(PhotoId.HOMEWORK == photoId ? CameraActivity.createHomeworkIntent(activity, photoId) : CameraActivity.createIntent(activity, photoId, false), requestCode);
        } else if (type == 2) {
            activity.startActivityForResult(SystemCameraActivity.createGalleryIntent(activity, photoId), requestCode);
        }
    }

    public void openQuestionImage(Activity activity, String imageUrl, String questionId, boolean editable, String answerId, String userId, long time, String content, String extra, int index, int source) {
        activity.startActivity(QuestionImageExplorer.createShowIntent(activity, imageUrl, questionId, editable, answerId, userId, time, content, extra, index, source));
        // Plays the zoom animation for the entering screen and passes 0 so the current screen gets
        // no exit animation.
        activity.overridePendingTransition(R.anim.welcome_zoom_out, 0);
    }

    /**
     * A null id does nothing; otherwise both the capture file and its copy are removed, and files
     * that don't exist are skipped.
     */
    public void deletePhotoFiles(PhotoId photoId) {
        if (photoId != null) {
            File photoFile = PhotoFileHelper.getCaptureFile(photoId);
            if (photoFile != null && photoFile.exists()) {
                photoFile.delete();
            }
            File cacheFile = this.fileHelper.getCopyCaptureFile(photoId);
            if (cacheFile != null && cacheFile.exists()) {
                cacheFile.delete();
            }
        }
    }

    public Request uploadPhoto(final Activity activity, final PhotoId photoId, final ResultCallback<Picture> resultCallback) {
        File photoFile = PhotoFileHelper.getCaptureFile(photoId);
        // Only an existing, non-empty capture file is uploaded, and the created request is
        // returned to the caller; otherwise control falls through to the null result below.
        if (photoFile != null && photoFile.exists() && photoFile.length() > 0) {
            NetResponseListener<com.baidu.homework.common.net.model.v1.Picture> netResponseListener = new NetResponseListener<com.baidu.homework.common.net.model.v1.Picture>() {
                // Converts the upload response into the common picture model.
                public void toCommonPicture(com.baidu.homework.common.net.model.v1.Picture picture) {
                    Picture commonPicture = new Picture();
                    commonPicture.pid = picture.pid;
                    commonPicture.width = picture.width;
                    commonPicture.height = picture.height;
                    resultCallback.callback(commonPicture);
                }

                @Override
                public void onResponse(com.baidu.homework.common.net.model.v1.Picture picture) {
                    toCommonPicture(picture);
                }
            };
            return NetRequestHelper.upload(activity, com.baidu.homework.common.net.model.v1.Picture$Input.buildInput(), "", photoFile, netResponseListener, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError netError) {
                    // On failure the user sees the error text, the callback gets null, and a stat
                    // event is recorded only for REPLY_ARTICLE and CHAT ids.
                    DialogHelper.showToastWithFlag(activity, netError.getErrorCode().getErrorInfo(), false);
                    resultCallback.callback(null);
                    if (photoId == PhotoId.REPLY_ARTICLE) {
                        StatManager.trackEventWithTag("PICTURE_REPLY_PICTURE_ERROR", "" + netError.getErrorCode());
                    } else if (photoId == PhotoId.CHAT) {
                        StatManager.trackEventWithTag("PICTURE_CHAT_PICTURE_ERROR", "" + netError.getErrorCode());
                    }
                }
            });
        }
        // Reached only when no upload was started; the callback fires synchronously with null
        // before the method returns null.
        resultCallback.callback(null);
        return null;
    }

    /**
     * Names the feature a photo belongs to; the value picks the capture file, chooses the homework
     * camera intent for HOMEWORK, and selects the error stat tag on upload failure.
     */
    public enum PhotoId {
        ARTICLE,
        REPLY_ARTICLE,
        ASK,
        HEADER,
        REPLY,
        QB1_REPLY,
        PHOTO_SHOW,
        CHAT,
        SUMMER,
        ASKTEACHER,
        COMPOSITION_CONTRIBUTE,
        COMPOSITION_GAME_PUBLISH_BOOK,
        HOMEWORK,
        FORUM_POST,
        FORUM_REPLY,
        SUBMIT_QUESTION,
        SEARCH_RESULT_FEEDBACK,
        SEARCH_BOOK_FEEDBACK,
        WEBVIEW,
        ENGLISH_COMPOSITION_HANDWRITING
    }
}
