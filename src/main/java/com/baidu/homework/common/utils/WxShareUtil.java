/*
 * Shares a webpage link or an image to a WeChat chat or timeline through the WeChat open SDK. Each
 * share creates an IWXAPI, runs checkWxAvailable, registers APP_ID, hands this instance to
 * WXEntryActivity and sends a SendMessageToWX.Req; onShareStatus later turns a response code into
 * the final report. The ProgressCallback set by setCallback serves both phases, so it has to be
 * set before a share to hear early failures. Codes passed to it are -1 for WeChat unavailable, -2
 * for registration failure, -3 for user cancel and -4 for a read or send exception or any other
 * response code.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.telvonia.flip.common.FlipConstants;
import com.telvonia.flip.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WxShareUtil {
    /**
     * Where a WeChat share goes: a chat, or the moments timeline.
     */
    public enum ShareType {
        SESSION, TIMELINE
    }

    /**
     * Set only when BaseApplication.isReleased() is true; otherwise it stays null and is passed to
     * createWXAPI and registerApp as null.
     */
    private static String APP_ID;

    static {
        if(BaseApplication.isReleased()){
            APP_ID = FlipConstants.WX_APP_ID;
        }
    }
    /**
     * Receives both the immediate failures of a share call and the later result from
     * onShareStatus; when null, those reports are skipped.
     */
    private ProgressCallback callback;

    /**
     * Checks in order: WeChat installed, its API level at least the SDK's MIN_SDK_INT, and for
     * TIMELINE only, at least TIMELINE_SUPPORTED_VERSION. The first failing check shows its own
     * toast and returns false; a SESSION share passes once the first two hold.
     */
    private boolean checkWxAvailable(IWXAPI api, ShareType scene, Context ctx) {
        if (!api.isWXAppInstalled()) {
            DialogHelper.showToastResource(ctx, R.string.common_weixin_not_installed, false);
            return false;
        }

        if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            DialogHelper.showToastResource(ctx, R.string.common_weixin_api_not_supported, false);
            return false;
        }

        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION && scene == ShareType.TIMELINE) {
            DialogHelper.showToastResource(ctx, R.string.common_timeline_unsupport, false);
            return false;
        }
        return true;
    }

    public void shareUrl(Activity ctx, ShareType scene, String title, String description, File imagePath, String url) {
        LiveLogger.log("WxShareUtil", "sendUrlToWx");
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, APP_ID);
        if (!checkWxAvailable(api, scene, ctx)) {
            if (null != callback) {
                callback.onError(-1);
            }
            return;
        }

        // Only after registration succeeds is this instance handed to WXEntryActivity and the
        // request built.
        if (api.registerApp(APP_ID)) {
            WXEntryActivity.setShareUtil(this);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;

            // A TIMELINE share puts the description in both title and description; a SESSION share
            // uses the given title.
            if (scene == ShareType.TIMELINE) {
                msg.title = description;
            } else {
                msg.title = title;
            }
            msg.description = description;

            // The thumbnail is decoded with the 150 and 150 limits and compressed at quality 80;
            // the image file is deleted only after a successful decode, and the bitmap is recycled
            // once its bytes are taken. When decoding fails, the file is kept and no thumbnail is
            // sent.
            Bitmap bitmap = ImageUtils.decodeFile(imagePath, 150, 150);
            if (bitmap != null) {
                IoUtils.deleteFile(imagePath);
                msg.thumbData = ImageUtils.compressToBytes(bitmap, 80);
                bitmap.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // SESSION maps to a chat, and the other scene to the timeline.
            req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

            LiveLogger.log("WxShareUtil", "sendReq");
            api.sendReq(req);

        } else {
            // Registration failure reports -2, shows the share-failed toast and tracks SHARE_ERROR
            // tagged WEIXIN for a chat or TIMELINE otherwise.
            LiveLogger.log("WxShareUtil", "registerApp failure");

            if (null != callback) {
                callback.onError(-2);
            }
            DialogHelper.showToastResource(ctx, R.string.common_share_weixin_fail, false);
            if (scene == ShareType.SESSION) {
                StatManager.trackEventWithTag("SHARE_ERROR", "WEIXIN");
            } else {
                StatManager.trackEventWithTag("SHARE_ERROR", "TIMELINE");
            }
        }
    }

    /**
     * Lowest getWXAppSupportAPI value that checkWxAvailable accepts for a TIMELINE share.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Sends the whole file as imageData along with its path. The file is not deleted here, and the
     * thumbnail uses quality 70. An exception while reading or sending shows a toast, tracks
     * SHARE_ERROR and gives -4 to the callback.
     */
    public void shareImage(Activity ctx, ShareType scene, File imagePath) {
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, APP_ID);
        if (!checkWxAvailable(api, scene, ctx)) {
            if (null != callback) {
                callback.onError(-1);
            }
            return;
        }

        if (api.registerApp(APP_ID)) {
            WXEntryActivity.setShareUtil(this);
            WXImageObject imageObj = new WXImageObject();

            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            try {
                fis = new FileInputStream(imagePath);
                baos = new ByteArrayOutputStream();
                IoUtils.copyStream(fis, baos);

                imageObj.setImagePath(imagePath.getPath());
                imageObj.imageData = baos.toByteArray();
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObj;

                Bitmap bitmap = ImageUtils.decodeFile(imagePath, 150, 150);
                if (bitmap != null) {
                    msg.thumbData = ImageUtils.compressToBytes(bitmap, 70);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = scene == ShareType.SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            } catch (Exception e) {
                if (null != callback) {
                    callback.onError(-4);
                }
                DialogHelper.showToastResource(ctx, R.string.common_share_weixin_fail, false);
                if (scene == ShareType.SESSION) {
                    StatManager.trackEventWithTag("SHARE_ERROR", "WEIXIN");
                } else {
                    StatManager.trackEventWithTag("SHARE_ERROR", "TIMELINE");
                }
            } finally {
                // Both streams are closed whether or not the send succeeded; an IOException while
                // closing is only printed.
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (null != callback) {
                callback.onError(-2);
            }
            DialogHelper.showToastResource(ctx, R.string.common_share_weixin_fail, false);
            if (scene == ShareType.SESSION) {
                StatManager.trackEventWithTag("SHARE_ERROR", "WEIXIN");
            } else {
                StatManager.trackEventWithTag("SHARE_ERROR", "TIMELINE");
            }
        }
    }

    /**
     * The callback stays set across shares until replaced, so one instance reports every share
     * made through it.
     */
    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Maps a WeChat response code: ERR_OK shows the success toast from the application context and
     * calls onSuccess, user cancel gives -3, and every other code gives -4.
     */
    public void onShareStatus(int errorCode, String transaction) {
        LiveLogger.log("WxShareUtil", "statusCode  " + errorCode);
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                DialogHelper.showToastResource(BaseApplication.getApplication(), R.string.common_share_succes, false);
                if (null != callback) {
                    callback.onSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (null != callback) {
                    callback.onError(-3);
                }
                break;
            default:
                if (null != callback) {
                    callback.onError(-4);
                }
                break;
        }
    }
}
