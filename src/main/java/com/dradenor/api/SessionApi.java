/*
 * Wraps session, appeal, phone and app-update endpoints so that each public method builds its
 * endpoint's Input through the static buildInput, hands it to Net.request with a ResponseListener,
 * and returns the resulting Request to the caller. Each listener maps the endpoint's response
 * model onto a small model from com.dradenor.api.model and delivers it to the caller's
 * ResultCallback. It delivers null when the response is null and skips the callback entirely when
 * none was given. Failures go to the supplied NetErrorListener untouched. One shared instance is
 * reached through getInstance, and the class holds no other state.
 */
package com.dradenor.api;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate$Input;
import com.baidu.homework.common.net.model.v1.PlutoUpdateReport;
import com.baidu.homework.common.net.model.v1.PlutoUpdateReport$Input;
import com.baidu.homework.common.net.model.v1.SessionCheckPhoneStatus;
import com.baidu.homework.common.net.model.v1.SessionCheckPhoneStatus$Input;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.net.model.v1.SessionReLogin$Input;
import com.baidu.homework.common.net.model.v1.SessionSendPhoneToken;
import com.baidu.homework.common.net.model.v1.SessionSendPhoneToken$Input;
import com.baidu.homework.common.net.model.v1.SessionTokenLogin;
import com.baidu.homework.common.net.model.v1.SessionTokenLogin$Input;
import com.baidu.homework.common.net.model.v1.SessionTokenLoginGetToken;
import com.baidu.homework.common.net.model.v1.SessionTokenLoginGetToken$Input;
import com.baidu.homework.common.net.model.v1.SessionUserAppealAbort;
import com.baidu.homework.common.net.model.v1.SessionUserAppealAbort$Input;
import com.baidu.homework.common.net.model.v1.SessionUserAppealStatus;
import com.baidu.homework.common.net.model.v1.SessionUserAppealStatus$Input;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneCheck;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneCheck$Input;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneSet;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneSet$Input;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.Sessionlogin$Input;
import com.baidu.homework.common.net.model.v1.Sessionlogout;
import com.baidu.homework.common.net.model.v1.Sessionlogout$Input;
import com.baidu.homework.common.net.model.v1.Sessionpasswordset;
import com.baidu.homework.common.net.model.v1.Sessionpasswordset$Input;
import com.baidu.homework.common.net.model.v1.Sessionpasswordtoken;
import com.baidu.homework.common.net.model.v1.Sessionpasswordtoken$Input;
import com.dradenor.api.model.AppUpdateInfo;
import com.dradenor.api.model.TextCount;
import com.dradenor.api.model.TextCountLabel;
import com.dradenor.api.model.TextValue;
import com.dradenor.api.model.TimestampCount;
import com.dradenor.api.model.TokenLoginInfo;

/**
 * description	: Login API
 */
public class SessionApi
{
	/**
	 * Declared volatile so the double-checked lazy initialisation below publishes a fully
	 * constructed object. Without it, another thread could see a non-null reference before the
	 * constructor's writes became visible.
	 */
	private static volatile SessionApi instance;
	/**
	 * Private so that getInstance is the only way to obtain an object.
	 */
	private SessionApi()
	{
	}
	
	public static SessionApi getInstance()
	{
		// On this fast path, once the instance exists, callers return without taking the lock.
		if (instance == null) {
			synchronized (SessionApi.class) {
				// Checked again inside the lock because two threads can both pass the outer check.
				// Only the first to enter creates the object, and the second finds it already set.
				if (instance == null) {
					instance = new SessionApi();
				}
			}
		}
		return instance;
	}
	
	/**
	 * description	: Check the status of a phone number
	 */
	public Request checkPhoneStatus(Context ctx, String phone, final ResultCallback<TimestampCount> callback, NetErrorListener errorListener)
	{
		// The ResultCallback runs only from onResponse, and errorListener is passed through to
		// Net.request. Callers therefore need both to observe every outcome.
		return Net.request(ctx, SessionCheckPhoneStatus$Input.buildInput(phone), new ResponseListener<SessionCheckPhoneStatus>() {
			@Override
			public void onResponse(SessionCheckPhoneStatus response)
			{
				// A null callback makes the call fire-and-forget: the request is still sent, but
				// whatever comes back is dropped.
				if (callback != null) {
					// Passes showEntry and loginType to the TimestampCount constructor by
					// position. A null response yields null, so callbacks must null-check.
					TimestampCount output = response != null ? new TimestampCount(response.showEntry, response.loginType) : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Get token for token login
	 */
	public Request getLoginToken(Context ctx, String signature, int loginType, String operatorCode, final ResultCallback<TokenLoginInfo> callback, NetErrorListener errorListener)
	{
		return Net.request(ctx, SessionTokenLoginGetToken$Input.buildInput(signature, loginType, operatorCode), new ResponseListener<SessionTokenLoginGetToken>() {
			@Override
			public void onResponse(SessionTokenLoginGetToken response)
			{
				if (callback != null) {
					// Passes provider, token and show to the TokenLoginInfo constructor in that
					// order. The other getters in this class follow the same null-to-null rule.
					TokenLoginInfo output = response != null ? new TokenLoginInfo(response.provider, response.token, response.show) : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: User Login
	 */
	public Request login(Context ctx, String phone, String passwd, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// The phone and password go into the Input unchanged; any encoding is left to buildInput.
		return Net.request(ctx, Sessionlogin$Input.buildInput(phone, passwd), new ResponseListener<Sessionlogin>() {
			@Override
			public void onResponse(Sessionlogin response)
			{
				if (callback != null) {
					// Only the response's zybuss field is forwarded, wrapped in a TextValue.
					TextValue output = response != null ? new TextValue(response.zybuss) : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: In-app version update check
	 */
	public Request checkAppUpdate(Context ctx, String channel, int vcode, final ResultCallback<AppUpdateInfo> callback, NetErrorListener errorListener)
	{
		return Net.request(ctx, PlutoCheckAppUpdate$Input.buildInput(channel, vcode), new ResponseListener<PlutoCheckAppUpdate>() {
			@Override
			public void onResponse(PlutoCheckAppUpdate response)
			{
				if (callback != null) {
					// Starts as null so that a null response reaches the caller as null rather
					// than as an empty AppUpdateInfo.
					AppUpdateInfo output = null;
					if (response != null) {
						// Copies fields one by one, with vcname renamed to versionName and the
						// rest keeping their names. A field added to PlutoCheckAppUpdate stays
						// invisible to callers until it is copied here.
						output = new AppUpdateInfo();
						output.taskId = response.taskId;
					    output.versionName = response.vcname;
					    output.updateType = response.updateType;
					    output.md5 = response.md5;
					    output.apkUrl = response.apkUrl;
					    output.forceUp = response.forceUp;
					    output.tipContent = response.tipContent;
					    output.tipTitle = response.tipTitle;
					    output.tipUrl = response.tipUrl;
					}
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Update Report
	 */
	public Request reportUpdate(Context ctx, long taskId, int status, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// The taskId here is the kind of value checkAppUpdate copies into AppUpdateInfo.taskId.
		// Passing it back ties the report to that update task.
		return Net.request(ctx, PlutoUpdateReport$Input.buildInput(taskId, status), new ResponseListener<PlutoUpdateReport>() {
			@Override
			public void onResponse(PlutoUpdateReport response)
			{
				if (callback != null) {
					// None of the response's content reaches the caller. A TextValue built from an
					// empty string only signals that a non-null response arrived, and null signals
					// a null response.
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Token login
	 */
	public Request tokenLogin(Context ctx, String acToken, String phoneNumber, int loginType, String signature, String operatorCode, final ResultCallback<TextCount> callback, NetErrorListener errorListener)
	{
		// The Input is built from acToken, phoneNumber, loginType and operatorCode.
		return Net.request(ctx, SessionTokenLogin$Input.buildInput(acToken, phoneNumber, loginType, operatorCode), new ResponseListener<SessionTokenLogin>() {
			@Override
			public void onResponse(SessionTokenLogin response)
			{
				if (callback != null) {
					TextCount output = null;
					if (response != null) {
						output = new TextCount();
						// zybuss goes into text and isNewUser into count, so callers read count
						// for the new-user value.
						output.text = response.zybuss;
					    output.count = response.isNewUser;
					}
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Exit Login
	 */
	public Request logout(Context ctx, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		return Net.request(ctx, Sessionlogout$Input.buildInput(), new ResponseListener<Sessionlogout>() {
			@Override
			public void onResponse(Sessionlogout response)
			{
				if (callback != null) {
					// Uses the same presence marker as reportUpdate: a non-null TextValue means a
					// non-null logout response.
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Log in again
	 */
	public Request reLogin(Context ctx, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// Takes no arguments beyond context and listeners, so buildInput is called with none.
		return Net.request(ctx, SessionReLogin$Input.buildInput(), new ResponseListener<SessionReLogin>() {
			@Override
			public void onResponse(SessionReLogin response)
			{
				if (callback != null) {
					// Forwards zybuss the same way login does, so both results can be handled by
					// one consumer.
					TextValue output = response != null ? new TextValue(response.zybuss) : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	
	/**
	 * description	: Set password
	 */
	public Request setPassword(Context ctx, String phone, String passwd, String checkcode, String zbtoken, int opStatus, int checkSmsEnabled, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// All six arguments go to buildInput in the same order they are declared. The result again
		// collapses to a presence marker.
		return Net.request(ctx, Sessionpasswordset$Input.buildInput(phone, passwd, checkcode, zbtoken, opStatus, checkSmsEnabled), new ResponseListener<Sessionpasswordset>() {
			@Override
			public void onResponse(Sessionpasswordset response)
			{
				if (callback != null) {
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Get password token
	 */
	public Request getPasswordToken(Context ctx, String phone, int checkSmsEnabled, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// Only the phone and checkSmsEnabled are sent. The response is reduced to the presence
		// marker, so no token content is returned here.
		return Net.request(ctx, Sessionpasswordtoken$Input.buildInput(phone, checkSmsEnabled), new ResponseListener<Sessionpasswordtoken>() {
			@Override
			public void onResponse(Sessionpasswordtoken response)
			{
				if (callback != null) {
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Send phone token
	 */
	public Request sendPhoneToken(Context ctx, String phone, int opStatus, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// Sends the phone and opStatus. Success is signalled only by a non-null TextValue.
		return Net.request(ctx, SessionSendPhoneToken$Input.buildInput(phone, opStatus), new ResponseListener<SessionSendPhoneToken>() {
			@Override
			public void onResponse(SessionSendPhoneToken response)
			{
				if (callback != null) {
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Abort appeal
	 */
	public Request abortAppeal(Context ctx, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// Takes no arguments beyond context and listeners. A non-null response becomes the
		// presence marker.
		return Net.request(ctx, SessionUserAppealAbort$Input.buildInput(), new ResponseListener<SessionUserAppealAbort>() {
			@Override
			public void onResponse(SessionUserAppealAbort response)
			{
				if (callback != null) {
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Get Appeal Status
	 */
	public Request getAppealStatus(Context ctx, final ResultCallback<TextCountLabel> callback, NetErrorListener errorListener)
	{
		// Maps three response fields onto the generic TextCountLabel shape shown below.
		return Net.request(ctx, SessionUserAppealStatus$Input.buildInput(), new ResponseListener<SessionUserAppealStatus>() {
			@Override
			public void onResponse(SessionUserAppealStatus response)
			{
				if (callback != null) {
					TextCountLabel output = null;
					if (response != null) {
						output = new TextCountLabel();
						// appealId goes into text, appealStatus into count and denyReason into
						// label. Consumers of TextCountLabel must know this mapping to read the
						// appeal result.
						output.text = response.appealId;
					    output.count = response.appealStatus;
					    output.label = response.denyReason;
					}
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Check user phone number
	 */
	public Request checkUserPhone(Context ctx, String phone, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// Sends only the phone number. The caller learns just whether a non-null response came
		// back.
		return Net.request(ctx, SessionUserPhoneCheck$Input.buildInput(phone), new ResponseListener<SessionUserPhoneCheck>() {
			@Override
			public void onResponse(SessionUserPhoneCheck response)
			{
				if (callback != null) {
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
	
	/**
	 * description	: Set Phone Number
	 */
	public Request setUserPhone(Context ctx, String phone, String checkcode, String zbtoken, final ResultCallback<TextValue> callback, NetErrorListener errorListener)
	{
		// Sends the phone, checkcode and zbtoken in that order. As with the other setters, the
		// response content is replaced by the presence marker.
		return Net.request(ctx, SessionUserPhoneSet$Input.buildInput(phone, checkcode, zbtoken), new ResponseListener<SessionUserPhoneSet>() {
			@Override
			public void onResponse(SessionUserPhoneSet response)
			{
				if (callback != null) {
					TextValue output = response != null ? new TextValue("") : null;
					callback.callback(output);
				}
			}
		}, errorListener);
	}
}
