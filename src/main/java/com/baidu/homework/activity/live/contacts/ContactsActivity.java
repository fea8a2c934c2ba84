/*
 * Saves a contact sent by the server, a name with phone numbers and an optional avatar, into the
 * device address book, then reports back to a JavaScript callback. onContactsLoaded stores the
 * data. It stops at once if the user has turned saving off. Otherwise it shows a consent dialog
 * once for each server version, then checks the runtime permissions. Once access is granted,
 * startContactsSync downloads the avatar if there is one. syncContacts then finds existing
 * contacts with the same name on a worker thread and inserts only the numbers they lack.
 * notifyResult runs after refusal, cancellation, permission denial, and every sync attempt.
 */
package com.baidu.homework.activity.live.contacts;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.homework.activity.live.pay.PayPreference;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.ImageUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ContactsActivity extends LiveBaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created in onCreate, so subclasses may use it only after super.onCreate has run.
     */
    public ContactsRepository contactsManager;

    public CommonLogger logger = CommonLogger.getLogger("contact");

    /**
     * Permission request code used by onPermissionDecision. onRequestPermissionsResult treats it
     * like hotlineRequestCode, except that only a hotlineRequestCode denial shows a toast.
     */
    final int contactsRequestCode = 0x01;
    final int hotlineRequestCode = 0x02;

    /**
     * Contact version sent by the server. shouldShowRequestDialog compares it with the stored
     * local version, and the version is stored again once an insert succeeds.
     */
    int version;

    String contactName;

    private String avatarUrl;

    /**
     * Filled only by a successful avatar decode. It stays unset when there is no avatar URL or
     * when the download or decode fails, and the contact is then saved with no photo bytes.
     */
    byte[] avatarBytes;

    JsCallback resultCallback;

    ArrayList<String> contactPhones;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactsManager = new ContactsRepository(this);
    }

    public void setResultCallback(JsCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Posts to the main looper so the JavaScript callback is called on the UI thread, even from
     * syncContacts' worker thread. It always sends an empty JSON object, so the page learns only
     * that processing finished, not how it ended.
     */
    private void notifyResult() {
        // 上报Android结果
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (resultCallback != null) {
                    resultCallback.call(new JSONObject());
                }
            }
        });
    }

    public void onContactsLoaded(final int version, String name, String avatar,
            final ArrayList<String> phoneList) {
        // phoneList must not be null here; its size is read for this log line, and syncContacts
        // later loops over it.
        logger.info(
                "version:" + version + ", name:" + name + ", avatart:" + avatar
                        + ", phoneList:" + phoneList.size());
        this.version = version;
        contactName = name;
        avatarUrl = avatar;
        contactPhones = phoneList;

        // Once the user has refused or cancelled, the preference is false, so later calls report
        // straight back with no dialog and no permission request.
        if (!PreferenceUtil.getBoolean(PayPreference.KEY_LIVE_USER_ALLOW_SAVE_CONTACT)) {
            notifyResult();
            return;
        }

        // 开始处理手机通讯录了
        if (shouldShowRequestDialog()) {
            MDialogBuilder builder = new MDialogBuilder(this);
            builder.content(
                    getString(R.string.live_access_contact_tip))
                    .negativeText(getString(R.string.live_contact_refuse))
                    .onNegative(new DialogClickListener() {
                        @Override public void onClick(MDialog dialog,
                                DialogAction which) {
                            StatManager.trackEvent(
                                    "LIVE_HOTLINE_SAVE__USER_REFUSE");
                            notifyResult();
                            logger.info("显示弹窗，用户拒绝");
                            // Saving false here makes every later onContactsLoaded stop at the
                            // preference check.
                            PreferenceUtil.putBoolean(
                                    PayPreference.KEY_LIVE_USER_ALLOW_SAVE_CONTACT, false);
                        }
                    }).positiveText(getString(R.string.live_contact_allow))
                    .onPositive(new DialogClickListener() {
                        @Override public void onClick(MDialog dialog,
                                DialogAction which) {
                            StatManager.trackEvent(
                                    "LIVE_HOTLINE_SAVE__PERMISS_CLICKED");
                            onPermissionDecision(true);
                            logger.info("显示弹窗，用户同意请求");
                        }
                    }).cancelable(false).cancelListener(new DialogInterface.OnCancelListener() {
                        @Override public void onCancel(DialogInterface dialog) {
                            StatManager.trackEvent(
                                    "LIVE_HOTLINE_SAVE__USER_REFUSE");
                            notifyResult();
                            PreferenceUtil.putBoolean(
                                    PayPreference.KEY_LIVE_USER_ALLOW_SAVE_CONTACT, false);
                            logger.info("显示弹窗，用户取消");
                        }
                    });
            builder.show();
            // 标记此版本的需求已经请求过
            PreferenceUtil.putBoolean(PayPreference.KEY_LIVE_CONTACT_HAS_SHOW_REQUEST_DIALOG,
                    true);
        } else {
            // The dialog was already shown for this version, so the flow goes straight to the
            // permission check.
            onPermissionDecision(false);
        }
    }

    /**
     * Both READ_CONTACTS and WRITE_CONTACTS are requested together as soon as either is missing.
     * The answer comes back later in onRequestPermissionsResult. If both are already granted, the
     * sync starts at once.
     */
    private void onPermissionDecision(boolean b) {
        String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, contactsRequestCode);
                return;
            }
        }
        startContactsSync();
    }

    /**
     * Has a side effect: a new server version clears the "dialog shown" flag and becomes the local
     * version. For example, with local version 3 and server version 4, the flag is reset, 4 is
     * stored, and the method returns true. A later call with version 4, after the dialog has been
     * shown, returns false.
     */
    private boolean shouldShowRequestDialog() {
        int localVersion = PreferenceUtil.getInt(PayPreference.KEY_LIVE_CONTACT_LOCAL_VERSION);
        logger.info("isShowRequestDialog，服务器版本：" + version + "，本地版本：" + localVersion);
        if (version != localVersion) {
            PreferenceUtil.putBoolean(PayPreference.KEY_LIVE_CONTACT_HAS_SHOW_REQUEST_DIALOG, false);
            PreferenceUtil.putInt(PayPreference.KEY_LIVE_CONTACT_LOCAL_VERSION, version);
        }
        return !PreferenceUtil.getBoolean(PayPreference.KEY_LIVE_CONTACT_HAS_SHOW_REQUEST_DIALOG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == contactsRequestCode || requestCode == hotlineRequestCode) {
            // Denial also ends with notifyResult, so the page is told even when the system refuses
            // access.
            if (PermissionUtils.isAllGranted(grantResults)) {
                startContactsSync();
            } else {
                logger.info("获取权限失败");
                StatManager.trackEvent("LIVE_HOTLINE_SAVE__SYSTEM_REFUSE");
                notifyResult();
                if (requestCode == hotlineRequestCode) {
                    ToastUtil.show("抱歉，系统拒绝“学习助手”访问通讯录，操作失败");
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void startContactsSync() {
        logger.info("有权限，开始执行");
        // With no avatar URL the sync starts at once. Otherwise it runs after the download,
        // whether the download succeeds or fails, so a missing avatar never blocks saving the
        // contact.
        if (TextUtils.isEmpty(avatarUrl)) {
            syncContacts();
        } else {
            NetRequestHelper.download(this, StringUtils.formatUrl(avatarUrl), new NetResponseListener() {

                @Override public void onResponse(Object obj) {
                    decodeAvatar((File) obj);
                }

                public void decodeAvatar(File file) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    try {
                        // Any exception while decoding or compressing is caught, for example a
                        // null bitmap. syncContacts still runs, possibly with no photo bytes.
                        Bitmap bit = ImageUtils.decodeFile(file.getAbsolutePath(),
                                options, 2);
                        avatarBytes = ImageUtils.toByteArray(bit, 100);
                        bit.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    syncContacts();
                }
            },new NetErrorListener() {
                @Override public void onErrorResponse(NetError error) {
                    //头像为null不影响
                    syncContacts();
                }
            });
        }
    }

    /**
     * Runs on a new thread because the address-book queries and the batch insert block. The result
     * reaches the page through notifyResult's main-looper post.
     */
    final void syncContacts() {
        new Thread(new Runnable() {
            @Override public void run() {
                List<String> samePersonInPhone = null;
                try {
                    // If this query throws, samePersonInPhone stays null. The loop below then
                    // throws and is caught, samePhoneInPhone stays empty, and every server number
                    // counts as new.
                    samePersonInPhone = contactsManager.queryContactIdsByName(contactName);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                List<String> samePhoneInPhone = new ArrayList<String>();
                try {
                    for (String id : samePersonInPhone) {
                        logger.info("拥有相同姓名的id：" + id);
                        samePhoneInPhone.addAll(contactsManager.queryPhoneNumbers(id));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                List<String> newPhones = new ArrayList<String>();
                // Matching is exact string equality, so a number saved on the device with spaces
                // or dashes does not match the same digits without them, and it is added again.
                for (String phone : contactPhones) {
                    logger.info("后端返回的手机列表：" + phone);
                    if (!samePhoneInPhone.contains(phone)) {
                        //需要添加
                        logger.info("需要添加的手机列表：" + phone);
                        newPhones.add(phone);
                    }
                }
                try {
                    ContactSaveCallback contractSaveCallback = new ContactSaveCallback() {

                        @Override public void onSuccess(Object reason) {
                            // Runs only when the batch returned results. The insert itself does
                            // not change the "dialog shown" flag.
                            PreferenceUtil.putInt(PayPreference.KEY_LIVE_CONTACT_LOCAL_VERSION, version);
                        }

                        @Override public void onFailure(boolean wasLocked) {

                        }
                    };
                    // insertContact does nothing when newPhones is empty. Then no callback fires
                    // and the version is not stored again.
                    contactsManager.insertContact(contactName, newPhones, avatarBytes, contractSaveCallback);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after every sync attempt, success or failure, so the page always gets
                // exactly one reply from this path.
                notifyResult();
            }
        }).start();
    }

}
