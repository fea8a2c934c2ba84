/*
 * Opens the plain video player through the ARouter path /teachui/live/purityplayback and reports
 * the player's final status and position back to JS. onAction reads the fields and stores the
 * callback. On Wi-Fi it jumps straight to the player; otherwise it first asks for confirmation.
 * The player is started for a result with request code 110, and onActivityResult turns that result
 * into the callback's reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.NetworkUtils;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayPureVideoAction extends WebAction {

    private static final String ACTION_PLAY_PURE_VIDEO_SOURCEURL = "sourceUrl"; // 播放地址
    private static final String ACTION_PLAY_PURE_VIDEO_VIDEONAME = "videoName"; // 视频名称
    private static final String ACTION_PLAY_PURE_VIDEO_VIDEOPLAYKEY = "videoPlayKey"; // 组件播放key
    private static final String ACTION_PLAY_PURE_VIDEO_ISENCRYPTION = "isEncryption"; // 是否加密
    private static final String ACTION_PLAY_PURE_PLAY_STATUS = "playStatus"; // 播放状态
    private static final String ACTION_PLAY_PURE_CURRENT_TIME = "currentTime"; //播放时间
    private static final String ACTION_PLAY_PURE_VIDEO_FROM = "from"; //播放来源
    private static final int ACTION_PLAY_PURE_CURRENT_REQUEST_CODE = 110;
    /**
     * Set by onAction before any launch and read in onActivityResult; a later call replaces it.
     */
    private JsCallback returnCallback;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        if (activity == null || jsonObject == null || !jsonObject.has(ACTION_PLAY_PURE_VIDEO_SOURCEURL)) {
            return;
        }
        String sourceUrl = jsonObject.optString(ACTION_PLAY_PURE_VIDEO_SOURCEURL);
        String videoName = jsonObject.optString(ACTION_PLAY_PURE_VIDEO_VIDEONAME, "");
        String videoPlayKey = jsonObject.optString(ACTION_PLAY_PURE_VIDEO_VIDEOPLAYKEY);
        String isEncryption = jsonObject.optString(ACTION_PLAY_PURE_VIDEO_ISENCRYPTION);
        // The page's status is shifted down by one, and a result of -1 is raised to 0. So a
        // missing value or 0 gives 0, 1 gives 0, 2 gives 1, and 3 gives 2.
        int playStatus = jsonObject.optInt(ACTION_PLAY_PURE_PLAY_STATUS, 0) - 1;
        playStatus = playStatus == -1 ? 0 : playStatus;
        int currentTime = jsonObject.optInt(ACTION_PLAY_PURE_CURRENT_TIME, 0);
        String from = jsonObject.optString(ACTION_PLAY_PURE_VIDEO_FROM);
        this.returnCallback = callback;
        // Any non-Wi-Fi state takes the confirmation path, not only cellular data.
        if (NetworkUtils.isWifi()) {
            jumpToPlayer(activity, videoName, sourceUrl, videoPlayKey, isEncryption, from, playStatus, currentTime, callback);
        } else {
            handle4GDialog(activity, videoName, sourceUrl, videoPlayKey, isEncryption, from, playStatus, currentTime, callback);
        }

    }

    private void handle4GDialog(final Activity activity, final String videoName, final String sourceUrl, final String videoPlayKey,
                                final String isEncryption, final String from, final int playStatus, final int currentTime,
                                final JsCallback callback) {
        // Only a positive handler is set. Choosing to continue launches the player; cancelling
        // starts nothing, so the callback gets no reply for that request.
        new MDialogBuilder(activity)
                .title("移动付费网络使用提示")
                .content("你正在使用移动网络播放，是否继续播放？")
                .positiveText("继续播放")
                .negativeText("取消播放")
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction action) {
                        jumpToPlayer(activity, videoName, sourceUrl, videoPlayKey, isEncryption, from, playStatus, currentTime, callback);
                    }
                })
                .show();
    }

    final void jumpToPlayer(Activity activity, String videoName, String sourceUrl, String videoPlayKey,
                                   String isEncryption, String from, int playStatus, int currentTime, JsCallback callback) {
        // The extras keep the names read from the web page, with playStatus already shifted.
        ARouter.getInstance().build("/teachui/live/purityplayback")
                .withString("sourceUrl", sourceUrl)
                .withString("videoName", videoName)
                .withString("videoPlayKey", videoPlayKey)
                .withString("isEncryption", isEncryption)
                .withInt("playStatus", playStatus)
                .withInt("currentTime", currentTime)
                .withString("from", from)
                .navigation(activity, ACTION_PLAY_PURE_CURRENT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTION_PLAY_PURE_CURRENT_REQUEST_CODE:
                if (returnCallback != null) {
                    // A null result intent, as when the player finishes without setting a result,
                    // yields 0 for both values.
                    int playStatusResult = data == null ? 0 : data.getIntExtra(ACTION_PLAY_PURE_PLAY_STATUS, 0);
                    int currentTimeResult = data == null ? 0 : data.getIntExtra(ACTION_PLAY_PURE_CURRENT_TIME, 0);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The values go back as the player reported them, without reversing the
                        // shift applied in onAction.
                        jsonObject.put(ACTION_PLAY_PURE_PLAY_STATUS, playStatusResult);
                        jsonObject.put(ACTION_PLAY_PURE_CURRENT_TIME, currentTimeResult);
                        returnCallback.call(jsonObject);
                    } catch (JSONException e) {
                        // If put fails, the page still receives an empty object, so it always gets
                        // a reply for a code-110 result while a callback is stored.
                        returnCallback.call(new JSONObject());
                    }
                }
                break;
        }
    }
}
