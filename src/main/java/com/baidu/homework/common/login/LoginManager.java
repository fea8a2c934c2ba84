/*
 * Central login-state holder: it keeps the cached user profile in PreferenceStore, hides it unless
 * PassportManager reports a valid session, and copies the passport token into
 * NetRequestHelper.token for network requests. Logging out clears the session, stores a null user
 * and runs onLoginStateChanged(false), which cancels live notifications and clears playback items.
 * Refreshing fetches AppUserInfo, merges it into the cached UserInfo and then runs
 * onLoginStateChanged(true). Every passport-launch method logs out first and shares one one-second
 * throttle, and handleLoginExpired joins the two by logging out and reopening the passport screen.
 */
package com.baidu.homework.common.login;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.AppUserInfo;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceInitializer;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.baidu.sapi2.social.config.Sex;

public class LoginManager {

	private static LoginManager instance = null;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		if (null == instance) {
			instance = new LoginManager();
		}
		return instance;
	}

	private boolean isLoggingOut = false;
	/**
	 * Time from SystemClock.elapsedRealtime of the last passport launch. It is shared by all
	 * startPassport variants, so one 1000 ms window covers every entry point.
	 */
	private long lastPassportLaunch = 0;

	/**
	 * Static, so it runs without an instance. The token is refreshed first in both branches so
	 * later requests use the current session. LiveCommon is told last, after the cached grade or
	 * the cleanup is in place.
	 */
	public static void onLoginStateChanged(boolean isLoggedIn) {
		NetRequestHelper.token = PassportManager.getInstance().getToken();
		if (isLoggedIn) {
			// getUserInfo is null when the session is invalid or nothing is cached, so the grade
			// copy is skipped in that case.
			if (LoginManager.getInstance().getUserInfo() != null) {
				PreferenceStore.putInt(LivePreference.KEY_LIVE_GRADE_ID,
						LoginManager.getInstance().getUserInfo().gradeId);
				PreferenceStore
						.putString(LivePreference.KEY_LIVE_GRADE_NAME, "");
			}
		} else {
			NotificationManager nm = (NotificationManager) BaseApplication
					.getApplication().getSystemService(
							Context.NOTIFICATION_SERVICE);
			nm.cancel(R.id.live_opennotifyid);
			nm.cancel(R.id.live_opennotifyid_zhenti_cur);
			nm.cancel(R.id.live_opennotifyid_zhenti_pre);
			nm.cancel(R.id.live_opennotifyid_zhenti_cur_new);

			nm.cancel(R.id.old_zhenti_notify_id);
			nm.cancel(R.id.unfinish_homework_notify_id);
			PlaybackScheduleManager.getInstance().clearPlaybackItems();
			PreferenceInitializer.initAll();
		}

		LiveCommon.getInstance().onLoginStatusChanged(isLoggedIn);
	}

	/**
	 * Reloads the passport token and mirrors it into NetRequestHelper.token, unless isLoggingOut
	 * is set.
	 */
	public void clearPassportSession(final Context context) {
		if (!isLoggingOut) {
			PassportManager.getInstance().loadToken();
			NetRequestHelper.token = PassportManager.getInstance().getToken();
		}
	}

	public void startPassport(Context context) {
		startPassport(context, false);
	}

	public void startPassport(Context context, boolean isExit) {
		// 1s 内只能打开一次登录界面
		if (SystemClock.elapsedRealtime() - lastPassportLaunch < 1000) {
			return;
		}

		lastPassportLaunch = SystemClock.elapsedRealtime();
		// Any existing session and cached user are cleared before the passport screen opens.
		logout(true);

		Intent i = isExit ? UserPassportActivity.createExitIntent(context)
				: UserPassportActivity.createIntent(context);
		context.startActivity(i);
	}

	public void startPassportForResult(Activity context, int requestCode) {
		startPassportForResult(context, requestCode, null);
	}

	public void startPassportForResult(Activity context, int requestCode,
			String from) {
		if (SystemClock.elapsedRealtime() - lastPassportLaunch < 1000) {
			return;
		}
		lastPassportLaunch = SystemClock.elapsedRealtime();
		logout(true);
		context.startActivityForResult(
				UserPassportActivity.createIntent(context), requestCode);
	}

	public void startPassportFromForResult(Activity context, int requestCode,
			String skip, String from) {
		if (SystemClock.elapsedRealtime() - lastPassportLaunch < 1000) {
			return;
		}
		lastPassportLaunch = SystemClock.elapsedRealtime();
		logout(true);
		context.startActivityForResult(
				UserPassportActivity.createFromIntent(context, from),
				requestCode);
	}

	public void startPassportForResult(Fragment context, int requestCode) {
		if (SystemClock.elapsedRealtime() - lastPassportLaunch < 1000) {
			return;
		}
		lastPassportLaunch = SystemClock.elapsedRealtime();
		logout(true);
		context.startActivityForResult(
				UserPassportActivity.createIntent(context.getActivity()),
				requestCode);
	}

	/**
	 * The order matters: the session is cleared before onLoginStateChanged(false) reads the token,
	 * so NetRequestHelper.token ends up reflecting the cleared session. Cleanup runs even when
	 * there was no valid session.
	 */
	public void logout(boolean isShowBindMobileDialog) {
		if (PassportManager.getInstance().hasValidSession()) {
			PassportManager.getInstance().clear(isShowBindMobileDialog);// 清除旧session
		}
		PreferenceStore.putInt(CommonPreference.KEY_IS_FIRST_HANDLE_LOGIN, 0);
		saveUserInfo(null);
		onLoginStateChanged(false);
	}

	public boolean isLoggedIn() {
		return PassportManager.getInstance().hasValidSession();
	}

	/**
	 * Looks only at the stored string and ignores the session, unlike getUserInfo; an empty stored
	 * string counts as no user.
	 */
	public boolean hasCachedUser() {
		return PreferenceStore.contains(CommonPreference.KEY_USER_INFO)
				&& !TextUtils.isEmpty(PreferenceStore
						.getString(CommonPreference.KEY_USER_INFO));
	}

	/**
	 * Returns the cached profile only while the session is valid; a stale cache after the session
	 * ends reads as null.
	 */
	public UserInfo getUserInfo() {
		return isLoggedIn() ? PreferenceStore.getObject(
				CommonPreference.KEY_USER_INFO, UserInfo.class) : null;
	}

	public void updateUserInfo(AppUserInfo userInfo) {
		UserInfo info = buildUserInfo(userInfo);
		saveUserInfo(info);
	}

	public void saveUserInfo(UserInfo info) {
		PreferenceStore.putObject(CommonPreference.KEY_USER_INFO, info);
	}

	/**
	 * Returns 0 when not logged in or when no profile is cached.
	 */
	public int getGradeId() {
		UserInfo userInfo = getUserInfo();
		return userInfo != null ? userInfo.gradeId : 0;
	}

	/**
	 * Returns -1 for both a logged-out state and a missing cached profile.
	 */
	public Long getUid() {
		if (isLoggedIn()) {
			UserInfo userInfo = getUserInfo();
			if (userInfo != null) {
				return userInfo.uid;
			}
		}
		return -1L;
	}

	/**
	 * 登录通行证过期
	 */
	public void handleLoginExpired(String source, String toastMsg,
			boolean show_toast, boolean isShowMobileBinding) {
		StatManager.trackEventWithTag("LOGIN_EXPIRE", source);
		// With no top activity, only the toast is shown and there is no logout. Otherwise it logs
		// out, and opens the passport screen unless that screen is already on top.
		Activity topActivity = BaseApplication.getTopActivity();
		if (topActivity == null) {
			if (show_toast) {
				DialogHelper
						.showToastWithFlag(
								BaseApplication.getApplication(),
								TextUtils.isEmpty(toastMsg) ? "" : toastMsg,
								false);
			}
		} else {
			getInstance().logout(isShowMobileBinding);
			// 如果当前Top activity不是登录页面，则显示登录;
			if (topActivity instanceof UserPassportActivity) {
			} else {
				if (show_toast) {
					DialogHelper
							.showToastWithFlag(
									BaseApplication.getApplication(),
									TextUtils.isEmpty(toastMsg) ? ""
											: toastMsg, false);
				}
				// startPassport logs out again and applies the one-second throttle, so a second
				// expiry inside that window opens nothing.
				getInstance().startPassport(topActivity);
			}
		}

	}

	/**
	 * Does nothing, and never calls back, when LiveCommon has no Application. On success it saves
	 * the merged profile, reports the response's isNew flag, then runs onLoginStateChanged(true).
	 * On error it reports (true, null) and optionally toasts.
	 */
	public void refreshUserInfo(final RefreshResultCallback callback,
			final boolean showError) {

		final Application application = LiveCommon.getApplication();
		if (application != null) {
			NetRequestHelper.request(application,
					AppUserInfo$Input.buildInput(),
					new NetResponseListener<AppUserInfo>() {
						@Override
						public void onResponse(AppUserInfo v) {
							AppUserInfo appUserInfo = v;
							updateUserInfo(v);
							if (callback != null) {
								callback.onRefreshResult(true,
										appUserInfo != null ? appUserInfo
												.getIsNew() : null);
							}
							// Runs after updateUserInfo so that onLoginStateChanged reads the
							// freshly saved gradeId.
							onLoginStateChanged(true);
						}

					}, new NetErrorListener() {
						@Override
						public void onErrorResponse(NetError error) {
							if (callback != null) {
								callback.onRefreshResult(true, null);
							}
							if (showError)
								DialogHelper
										.showToastWithFlag(
												application,
												"", true);
							StatManager.trackEvent("LOGIN_ERROR");
						}
					});
		}
	}

	public void refreshUserInfo(RefreshResultCallback callback) {
		refreshUserInfo(callback, true);
	}

	/**
	 * A null response yields an empty UserInfo. Otherwise it starts from the cached profile, so
	 * fields the response lacks, such as gradeId, survive, and it overwrites the profile fields.
	 * birth becomes a string by concatenation, e.g. 20100101 gives "20100101".
	 */
	public UserInfo buildUserInfo(AppUserInfo appUserInfo) {
		UserInfo info;
		if (appUserInfo == null) {
			info = new UserInfo();
		} else {
			// Null when the session is invalid, which leads to a fresh object.
			info = getUserInfo();
			if (info == null) {
				info = new UserInfo();
			}
			info.uname = appUserInfo.info.studentName;

			info.sex = Sex.getSex(appUserInfo.info.sex);
			info.birthDay = appUserInfo.info.birth + "";
			info.avatar = appUserInfo.info.avatar;
			info.phone = appUserInfo.info.phone;
			info.uid = appUserInfo.info.zybUid;
			info.hxUid = appUserInfo.info.studentUid;
		}
		return info;
	}
}
