/*
 * Sets up Umeng push and keeps the server's copy of the device token current. registerPush
 * initialises the SDK, installs UmengPushHandler and registers. On success it stores the token,
 * binds the device cuid as an alias with retries, and uploads the token. On MIUI, EMUI and Meizu
 * it also registers the vendor channel. uploadDeviceToken sends at most one upload per day for an
 * unchanged token unless forced, and registerDevice re-sends the stored token.
 */
package com.telvonia.flip.common.push.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UregisterUserTokenBind;
import com.baidu.homework.common.net.model.v1.UregisterUserTokenBind$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.task.PriorityTask;
import com.baidu.homework.common.task.TaskExecutor;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushUtil {

    public static void registerPush(final Context context) {
        UmengPushHandler.logger.info("UmengPushUtil：registerPush");
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", 1, "YOUR_UMENG_MESSAGE_SECRET");

        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Every incoming message is routed through UmengPushHandler.
        mPushAgent.setMessageHandler(new UmengPushHandler());

        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                try {
                    // The token is stored before anything else can fail, so registerDevice can
                    // upload it later without registering again.
                    PreferenceStore.putString(CommonPreference.PUSH_UMENG_DEVICE_TOKEN, deviceToken);
                    setAliasWithRetry(context, 0);
                    uploadDeviceToken(deviceToken, false);
                    UmengPushHandler.logger.info("UmengPushUtil：register onSuccess : deviceToken=" + deviceToken);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A registration failure is only reported; nothing here retries it.
                StatManager.sendEventParams("PUSH_REGISTER_ERROR", "push_from", "umeng", "resultCode", code, "reason", message);
                UmengPushHandler.logger.info("UmengPushUtil：register onFailure : code=" + code + "   message=" + message);
            }
        });
        OsTypeUtil.OsType type = OsTypeUtil.getOsType();
        UmengPushHandler.logger.info("UmengPushUtil：registerPush osType: " + type.name());
        // Only these three OS types get a vendor channel. Every other type relies on the Umeng
        // channel alone.
        if (type == OsTypeUtil.OsType.MIUI) {
            //小米通道
            MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        } else if (type == OsTypeUtil.OsType.EMUI) {
            //华为通道
            HuaWeiRegister.register(context);
        } else if (type == OsTypeUtil.OsType.MEIZU) {
            //魅族通道
            MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
    }

    /**
     * Callers start with retryCount 0. After each failure it tries again 2000 ms later, until a
     * failure at retryCount 5 ends the chain, so there are at most 6 attempts. If the agent is
     * null or the cuid is empty, nothing is sent and no retry is scheduled.
     */
    static void setAliasWithRetry(final Context context, final int retryCount) {
        UmengPushHandler.logger.info("UmengPushUtil： setAliasCuid 重试：" + retryCount);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (mPushAgent != null && !TextUtils.isEmpty(BaseApplication.getCuid())) {
            UmengPushHandler.logger.info("UmengPushUtil：setAliasCuid cuid = " + BaseApplication.getCuid());
            mPushAgent.setAlias(BaseApplication.getCuid(), "flipped_cuid", new UTrack.ICallBack() {

                @Override
                public void onMessage(boolean result, String message) {
                    UmengPushHandler.logger.info("UmengPushUtil：setAliasCuid result = " + result + ", message = " + message);
                    if (!result) {
                        // The callback gives only a boolean and a message, so resultCode is sent
                        // empty.
                        StatManager.sendEventParams("PUSH_SET_ALIAS_ERROR", "push_from", "umeng", "resultCode", "", "reason", message);
                        if (retryCount < 5) {
                            TaskExecutor.postDelayed(new PriorityTask() {
                                @Override
                                public void execute() {
                                    setAliasWithRetry(context, retryCount + 1);
                                }
                            }, 2000);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reuses the token saved on registration. If none is stored, uploadDeviceToken's empty check
     * makes this a no-op.
     */
    public static void registerDevice(boolean force) {
        UmengPushHandler.logger.info("UmengPushUtil：registerMe force = " + force);
        uploadDeviceToken(PreferenceStore.getString(CommonPreference.PUSH_UMENG_DEVICE_TOKEN), force);
    }

    static void uploadDeviceToken(final String deviceToken, boolean force) {
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        long lastTime = PreferenceStore.getLong(CommonPreference.PUSH_UMENG_REGISTER_TIME);
        final long now = TimeUtils.getCurrentTimeMillis();
        // Unforced uploads are skipped only if the last successful upload was today and used this
        // same token. For example, a second launch on the same day with the same token sends
        // nothing. A new day or a changed token sends again.
        if (!force && TimeUtils.isSameDay(lastTime, now) && deviceToken.equals(PreferenceStore.getString(CommonPreference.PUSH_UMENG_REGISTERED_DEVICE_TOKEN))) {
            return;
        }

        // No error listener is passed, so a failed request leaves the stored time and token
        // unchanged and the next call tries again.
        NetRequestHelper.sendRequest(BaseApplication.getApplication(), UregisterUserTokenBind$Input.buildInput(deviceToken, 101, LoginManager.getInstance().getGradeId()), new NetResponseListener() {

            @Override
            public void onResponse(Object response) {
                saveRegistration((UregisterUserTokenBind) response);
            }

            public void saveRegistration(UregisterUserTokenBind token) {
                // Stores the time captured before the request was sent, not the time the response
                // arrived.
                PreferenceStore.putLong(CommonPreference.PUSH_UMENG_REGISTER_TIME, now);
                PreferenceStore.putString(CommonPreference.PUSH_UMENG_REGISTERED_DEVICE_TOKEN, deviceToken);
            }
        }, null);

    }
}
