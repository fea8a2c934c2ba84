/*
 * Takes the user into a live classroom. The public enterClass overloads funnel into one method
 * that, unless FileUtils.isFastRepeat returns true, requests camera, microphone and storage
 * permissions. On grant, fetchRoomInit shows a waiting dialog and requests the room-init data, and
 * its success handler stores config values and calls startLiveRoom, which opens the room activity
 * built by HxLiveService. The loadingDialog field is shared state: fetchRoomInit sets it, and
 * startLiveRoom or the error handler dismisses it, so startLiveRoom must only follow
 * fetchRoomInit.
 */
package com.telvonia.flip.lib;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit;
import com.baidu.homework.common.utils.CookieUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.util.FileUtils;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.util.LogReporter;
import com.telvonia.flip.lib.util.LogUtil2;
import com.yanzhenjie.permission.Action;
import com.syronix.common.logger.logcat.LogcatManager;
import com.syronix.common.logger.upload.DefaultUploader;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;
import com.dradenor.permission.PermissionUtil;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveEntryHelper {

    /**
     * Set by fetchRoomInit and dismissed by startLiveRoom, without a null check, or by the request
     * error handler.
     */
    WaitingDialog loadingDialog;

    LiveEntryHelper() {
    }

    public static LiveEntryHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 进入教室, 校验权限
     *
     * @param liveId        直播id
     * @param extData       扩展参数
     * @param from          进入教室来源渠道
     * @param requestCode   startactivityforresult code
     * @param liveRoleType  身份类型
     */
    public void enterClass(Activity context, int liveId, String from, int requestCode,int liveRoleType,String extData) {

        // Reorders the arguments for the full overload, with isFinish false, so the caller's
        // activity stays open.
        enterClass(context, liveId,liveRoleType, requestCode, from, false,extData);
    }
    /**
     * 进入教室, 校验权限
     * @param liveId        直播id
     * @param extData       扩展参数
     * @param from          进入教室来源渠道
     * @param liveRoleType  身份类型

     */
    public void enterClass(Activity context, int liveId, int liveRoleType, String from,String extData) {

        // Passes requestCode 0, so startLiveRoom uses startActivity and no result is delivered
        // back.
        enterClass(context, liveId, liveRoleType, 0, from, false,extData);
    }
    /**
     * 进入教室, 校验权限
     * @param liveId        直播id
     * @param roleType    身份类型
     * @param extData       扩展参数
     * @param requestCode   startactivityforresult code
     * @param isFinish      是否结束当前activity
     * @param from          进入教室来源渠道
     */
    public void enterClass(final Activity context, final int liveId, final int roleType, final int requestCode
            , final String from, final boolean isFinish,String extData) {
        LiveLogger.logDebug("LiveEntryHelper LiveHelper.gotoLiveClass activity = [" + context
                + "], liveId = [" + liveId + "], from = [" + from + "], isFinish = [" + isFinish + "]");
        // Entry proceeds only when isFastRepeat returns false; otherwise the call does nothing.
        if (!FileUtils.isFastRepeat()) {
            // Room init is not called here. It runs from the permission grant callback inside
            // requestPermissions.
            if (!requestPermissions(context, liveId, roleType,requestCode, from, isFinish, extData)) {
                LiveLogger.logDebug("LiveEntryHelper  权限检测没有通过，进入教室失败 ");
            } else {
                LiveLogger.logDebug("");
            }
        }
    }

    final void fetchRoomInit(final Activity context, final int liveId, final int roleType,final int requestCode
            , final String from, final boolean isFinish, String extData) {
        LogUtil2.logWithTime(LiveCommon.getInstance().getServerTime()
                +"_"+liveId +"_"+roleType);
        loadingDialog = WaitingDialog.showDialog(context, LiveCommon.getApplication().getApplicationContext().getString(
                        R.string.live_ui_init_lessoncontent_loading),
                false);
        final String errorMessage = context.getString(R.string.live_ui_init_lessoncontent_error);
        final String verificationErrorString = context.getString(R.string.live_ui_init_verification_error);
        // Captured before the request so that the same start time reaches the error page-load log
        // and the "startTime" extra of the room intent.
        final long startTime = com.baidu.homework.common.utils.TimeUtils.getCurrentTime();
        LiveLogger.logDebug("LiveEntryHelper  请求参数 uid [ " + LiveCommon.getInstance().getServerTime() +" ] " );
        // The input carries the live id, role type, the constant 3, the Agora SDK version, the app
        // version code as a string and the app version name.
        FlippedClassInRoomInit.Input input = FlippedClassInRoomInit.Input.buildInput(
                liveId,roleType,
                3,
                RtcEngine.getSdkVersion(),
                "" + AppContext.getVersionCode(),
                AppContext.getVersionName()
        );
        LiveLogger.logDebug("" + input);
        NetRequestHelper.request(context,
                input,
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        onInitResponse((FlippedClassInRoomInit) response);
                    }

                    public void onInitResponse(FlippedClassInRoomInit response) {
                        LiveLogger.logDebug("" + "LiveEntryHelper 教室初始化接口请求成功，开始验证...");
                        // Update info is stored before startLiveRoom asks the LIVE_UPDATE route
                        // whether to intercept entry.
                        AppUpdateStoreInfo.getInstance().storeUpdateInfo(response);
                        describeInit(response);
                        // Static fields are set here, so later readers see the values from the
                        // most recent successful init.
                        MediaConfig.teacherUid = response.teacherUid;
                        // voiceType keeps its previous value when the response has no room config.
                        if(response.getRoomConfig()!=null){
                            LiveConstants.voiceType = response.getRoomConfig().getVoiceType();
                            LiveLogger.logInfo(""+LiveConstants.voiceType);
                        }
                        LiveLogger.logDebug("" + "LiveEntryHelper " + "课程验证成功，开始进入教室");
                        startLiveRoom(context, response, liveId, roleType, requestCode, from, startTime, isFinish,extData);

                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        LiveLogger.logDebug("" + Log.getStackTraceString(error));
                        LiveStatLogger.logPageLoad("LivePlayPage_Show", Log.getStackTraceString(error), startTime);
                        LogUtil2.logMessage(errorMessage +":"+error.toString());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Shows the server's error info when it is non-empty, otherwise the
                        // localized load-error message.
                        ToastUtil.show(TextUtils.isEmpty(error.getErrorCode().getErrorInfo()) ? errorMessage : error.getErrorCode().getErrorInfo());
                        // On failure the caller's activity is finished only when isFinish was
                        // requested.
                        if (isFinish) {
                            context.finish();
                        }
                    }
                }
        );
    }

    final void startLiveRoom(Activity context, FlippedClassInRoomInit response,
                              int liveId, int liveRoleType,
                              int requestCode, String from, long startTime,
                              boolean isFinish,
                             String extData) {

        // The dialog is dismissed before the update check, so it is closed even when the router
        // takes over entry.
        loadingDialog.dismiss();
        try {
            String callBackType = "enterClass";
            // When the LIVE_UPDATE action returns true, entry stops here and no room activity is
            // started. If the router throws, the exception is logged and entry continues.
            boolean success = FunctionRouter.performAction(Function.LIVE_UPDATE, callBackType, from);
            if(success){
                return;
            }
        } catch (Exception e) {
            LiveLogger.logDebug("" + Log.getStackTraceString(e));
        }
        // Log upload is configured only on the path that actually enters the room.
        setupLogUpload(context, "" + liveId);
        Intent intent = ARouter.getInstance()
                .navigation(HxLiveService.class)
                .createRoomIntent(context, liveId, liveRoleType, response, from,extData);
        // SINGLE_TOP reuses an existing room activity when it is already on top of the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("startTime", startTime);
        // A requestCode of 0 or less means the caller wants no result.
        if (requestCode > 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (isFinish) {
            LiveLogger.logDebug("" + "LiveEntryHelper " + "开始进入教室, 但是isFinish");
            context.finish();
        }
    }

    /**
     * Replaces the LogcatManager upload store with an uploader bound to this liveId. Any exception
     * is printed and swallowed, so it cannot block entry into the room.
     */
    private void setupLogUpload(final Context context, final String liveId) {
        LogReporter.getLogger().log("log", new String[0]);
        try {
            LogcatManager.getInstance().getConfig().store = new DefaultUploader(context) {
                @Override
                protected String getUploadUrl(File uploadFile) {
                    // The URL is built from the app name plus a fixed path, and getCookie below
                    // looks up cookies for the same string.
                    return LiveCommon.getAppName() + "/flipped-classin/loginfo/loguploadnew";
                }

                @Override
                protected HashMap<String, String> getFormParams() {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("", "android");
                    map.put("liveId", liveId);
                    return map;
                }

                @Override
                protected String getCookie(String url) {
                    List<String> header = CookieUtils.getCookies(LiveCommon.getAppName() + "/flipped-classin/loginfo/loguploadnew",
                            String.class);
                    // Joins the cookies with "; ". A null cookie list gives an empty string.
                    return TextUtils.join("; ", (header == null) ? new ArrayList<String>() : header);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean requestPermissions(final Activity context, final int liveId,final int roleType, final int requestCode,
                                       final String from, final boolean isFinish, final String extData) {
        // An array holds the flag because the anonymous callbacks below can only capture
        // effectively final locals. The method returns whatever value the array holds when start()
        // returns.
        final boolean[] canceled = {false};
        com.yanzhenjie.permission.AndPermission
                .with(context)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        LiveLogger.logDebug("" + "LiveEntryHelper " + "permission are allowed.");
                        canceled[0] = true;
                        // Only this grant path leads to room init, and fetchRoomInit receives
                        // every entry argument unchanged.
                        fetchRoomInit(context, liveId,roleType,requestCode,from, isFinish,extData);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedPermissions) {
                        boolean isOpenCamera = PermissionUtil.isAlwaysDenied(context, new String[]{});
                        boolean isOpenAudio = PermissionUtil.isAlwaysDenied(context, new String[]{});
                        boolean isOpenSD_card = PermissionUtil.isAlwaysDenied(context, new String[]{});
                        boolean isOpenRead_SD_card = PermissionUtil.isAlwaysDenied(context, new String[]{});
                        // The settings dialog appears only when at least one of the four checks
                        // reports an always-denied permission. The toast below is shown on every
                        // denial.
                        if (isOpenCamera || isOpenAudio || isOpenSD_card || isOpenRead_SD_card) {
                            showPermissionDialog(context);
                        }
                        LiveLogger.logDebug("" + "LiveEntryHelper " + "permission are not allowed.");
                        ToastUtil.showLong("");
                        canceled[0] = false;
                    }
                }).start();
        return canceled[0];
    }

    /**
     * Builds a two-button dialog whose positive button opens the app settings with request code
     * 1021. Any exception from opening the settings is ignored.
     */
    public void showPermissionDialog(final Activity activity) {
        final MDialog mdialog = new MDialogBuilder(activity)
                .title("")
                .positiveText("")
                .negativeText("")
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction which) {
                        try {
                            PermissionUtil.openSettings(activity, 1021);
                        } catch (Exception e) {
                        }
                    }
                }).build();

        //左侧按钮样式
        mdialog.getActionButton(
                DialogAction.NEGATIVE)
                .setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_nbt);
        // Each button is styled through separate getActionButton calls, one for the background and
        // one for the text colour.
        mdialog.getActionButton(
                DialogAction.NEGATIVE)
                .setTextColor(activity.getResources().getColorStateList(R.color.common_alter_dialog_left_text_color));

        //右侧按钮样式
        mdialog.getActionButton(
                DialogAction.POSITIVE)
                .setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_pbt);
        mdialog.getActionButton(
                DialogAction.POSITIVE)
                .setTextColor(activity.getResources().getColorStateList(R.color.common_alter_dialog_right_text_color));
        // The window type is set only when a window exists.
        if (mdialog.getWindow() != null) {
            mdialog.getWindow().setType(1000);
        }
        mdialog.show();
    }


    private String describeInit(FlippedClassInRoomInit initEntity) {
        if (initEntity == null) {
            return "";
        }
        if (!StringUtils.isEmpty(initEntity.token)) {
        }
        return "";
    }
}
