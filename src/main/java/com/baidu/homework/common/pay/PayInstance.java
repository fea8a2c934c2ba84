/*
 * Single shared entry point that starts WeChat, Alipay, QQ wallet, YiWangTong and coin payments
 * and routes their outcomes back to the caller. Each payWith method stores the caller's Handler
 * and PaySource in fields and validates its input. It then either launches the payment or reports
 * failure through a toast, stat events and often the PayCallback listener. Results arrive later as
 * handler messages whose what marks the channel (0 WeChat, 1 Alipay, 2 QQ wallet, 9 coin) and
 * whose arg1 is the source position. The handle methods and coin callbacks read the stored fields,
 * so a pay call must come first, and the newest call's handler receives their results.
 */
package com.baidu.homework.common.pay;

import com.baidu.homework.common.net.model.v1.PayApiZybcoinpay$Input;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.PayApiZybcoinpay;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付总实例,负责微信,支付宝支付
 * 
 */
public class PayInstance {
	/**
	 * Created lazily by getInstance; the private constructor makes this the only instance handed
	 * out.
	 */
	private static PayInstance instance = null;
	/**
	 * May stay null; notifyResult then drops results without error.
	 */
	private PayCallback listener;
	/**
	 * Replaced by every payWith call except payWithYiWangTong's early return; the two handle
	 * methods skip sending while it is null.
	 */
	Handler handler = null;
	/**
	 * Set together with handler; getPos() becomes arg1 of result messages and getText() tags the
	 * stat events.
	 */
	PaySource paySource = null;
	CommonLogger logger = CommonLogger.getLogger("" + PayInstance.class.getSimpleName());
	/**
	 * Shown by payWithZybcoin and dismissed by its two callbacks; AlipayTask only checks it for
	 * null.
	 */
	DialogHelper loadingDialog = new DialogHelper();

	private PayInstance() {
	}

	public static PayInstance getInstance() {
		if (instance == null) {
			instance = new PayInstance();
			// Configured only once, when the instance is first created.
			instance.loadingDialog.setAllowCancel(false);
		}
		return instance;
	}

	public void setListener(PayCallback callback) {
		this.listener = callback;
	}

	/**
	 * 微信支付
	 * 
	 * @param context 上下文
	 * @param msgHandler 消息处理对象
	 * @param msg 微信返回订单
	 * @param paySource 支付来源
	 */
	public void payWithWeChat(Activity context, Handler msgHandler, String msg, PaySource paySource) {
		// Stored before any check so a later handleWXPayResult posts to this handler with this
		// source.
		this.handler = msgHandler;
		this.paySource = paySource;
		logger.debug("微信支付开始");
		StatManager.trackEventWithParams("AT_PAY_CLICK", "type", "0", "source", paySource.getText());
		IWXAPI msgApi = null;
		try {
			// Any Throwable from creating or registering the API ends the attempt after a toast
			// and a report, without calling the listener.
			msgApi = WXAPIFactory.createWXAPI(context, null);
			msgApi.registerApp("");
		} catch (Throwable e) {
			e.printStackTrace();
			DialogHelper.showToast("");
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
			return;
		}

		// Branches are exclusive: not installed gives listener result (3,0); a supported API level
		// below PAY_SUPPORTED_SDK_INT gets a toast and no listener call; a null or empty order
		// gives (1,1).
		if (!msgApi.isWXAppInstalled()) {
			StatManager.sendEventTag("AT_PAY_WX_NOT_INSTALL", "source", paySource.getText());
			DialogHelper.showToastWithFlag(context, "", false);
			notifyResult(3, 0);
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else if (msgApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
			StatManager.sendEventTag("AT_PAY_WX_NOT_INSTALL", "source", paySource.getText());
			DialogHelper.showToastWithFlag(context, "", false);
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else if (msg == null || msg.equals("")) {
			DialogHelper.showToastWithFlag(context, "", false);
			notifyResult(1, 1);
			StatManager.trackEventWithParams("AT_PAY_NO_PARAM", "type", "0", "source", paySource.getText());
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else {
			// The order string is JSON whose appid, partnerid, prepayid, package, noncestr,
			// timestamp and sign fields fill the request; getString throws JSONException for a
			// missing key, which is logged and reported.
			PayReq request = new PayReq();
			msgApi.registerApp("");
			try {
				JSONObject json = new JSONObject(msg);
				logger.debug("" + msg);
				request.appId = json.getString("appid");
				request.partnerId = json.getString("partnerid");
				request.prepayId = json.getString("prepayid");
				request.packageValue = json.getString("package");
				request.nonceStr = json.getString("noncestr");

				request.timeStamp = json.getString("timestamp");
				request.sign = json.getString("sign");
			} catch (JSONException e) {
				logger.debug("");
				LiveStatHelper
						.report("", "", "", "", "", new String[] {});
				e.printStackTrace();
			}
			LiveStatHelper
					.report("", "", "", "", "", new String[] {});
			// sendReq only hands the request over; the outcome comes back later through
			// handleWXPayResult.
			msgApi.sendReq(request);
		}
	}

	/**
	 * Package-private so AlipayTask can use the same listener; both integers pass straight
	 * through, and callers here use (3,0), (1,1) and (1,2).
	 */
	final void notifyResult(int code, int payType) {
		if (listener != null) {
			this.listener.onPayResult(code, payType);
		}
	}

	/**
	 * 支付宝支付
	 * 
	 * @param context 上下文
	 * @param msgHandler 消息处理对象
	 * @param msg 支付宝返回订单
	 * @param paySource 支付来源
	 */
	public void payWithAlipay(Activity context, Handler msgHandler, String msg, PaySource paySource) {
		this.handler = msgHandler;
		this.paySource = paySource;
		logger.debug("支付宝支付开始");
		StatManager.trackEventWithParams("AT_PAY_CLICK", "type", "1", "source", paySource.getText());
		// Null is checked before equals so a null order takes the failure branch instead of
		// throwing; this branch does not call the listener.
		if (msg == null || msg.equals("")) {
			DialogHelper.showToastWithFlag(context, "", false);
			StatManager.trackEventWithParams("AT_PAY_NO_PARAM", "type", "1", "source", paySource.getText());
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else {
			AlipayTask task = new AlipayTask(this, msg, context, paySource, msgHandler);
			LiveStatHelper
					.report("", "", "", "", "", new String[] {});
			// The blocking PayTask.pay runs inside AlipayTask on this thread, and its result
			// reaches msgHandler as what=1.
			new Thread(task).start();
		}
	}

	/**
	 * 手机QQ钱包支付
	 * 
	 * @param context 上下文
	 * @param msgHandler 消息处理对象
	 * @param msg QQ钱包返回订单
	 * @param paySource 支付来源
	 */
	public void payWithQQWallet(Activity context, Handler msgHandler, String msg, PaySource paySource) {
		this.handler = msgHandler;
		this.paySource = paySource;
		logger.debug("QQ钱包支付开始");
		StatManager.trackEventWithParams("AT_PAY_CLICK", "type", "2", "source", paySource.getText());
		com.tencent.a.a.a.a msgApi = com.tencent.a.a.a.c.a(context, "");

		// The first three branches each end with listener result (1,2); the first two also send
		// the same AT_PAY_QQ_NOT_INSTALL event.
		if (!msgApi.a()) {
			StatManager.sendEventTag("AT_PAY_QQ_NOT_INSTALL", "source", paySource.getText());
			DialogHelper.showToastWithFlag(context, "", false);
			notifyResult(1, 2);
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else if (!msgApi.a("pay")) {
			StatManager.sendEventTag("AT_PAY_QQ_NOT_INSTALL", "source", paySource.getText());
			DialogHelper.showToastWithFlag(context, "", false);
			notifyResult(1, 2);
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else if (msg == null || msg.equals("")) {
			DialogHelper.showToastWithFlag(context, "", false);
			notifyResult(1, 2);
			StatManager.trackEventWithParams("AT_PAY_NO_PARAM", "type", "2", "source", paySource.getText());
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
		} else {
			// Fields come from the order JSON's tokenId, nonce, timeStamp (read as a long) and
			// bargainorId keys plus fixed values; a parse failure notifies (1,2) and execution
			// still reaches the c() check below.
			com.tencent.a.a.b.b.a req = new com.tencent.a.a.b.b.a();
			try {
				JSONObject json = new JSONObject(msg);
				logger.debug("" + msg);
				req.a = "";
				req.e = "1";
				req.f = "qwalletQQ_APP_ID";
				req.i = json.getString("tokenId");
				req.g = json.optString("", "");
				req.h = json.optString("", "");
				req.j = json.getString("nonce");
				req.k = json.getLong("timeStamp");
				req.l = json.getString("bargainorId");
				req.n = json.getString("");
				req.m = json.getString("");
			} catch (JSONException e) {
				logger.debug("");
				e.printStackTrace();
				notifyResult(1, 2);
				LiveStatHelper.report("", "", "", "", "",
						new String[] {});
			}
			// Only when req.c() returns true is the request passed to msgApi.a; otherwise the
			// listener gets (1,2).
			if (req.c()) {
				LiveStatHelper
						.report("", "", "", "", "", new String[] {});
				msgApi.a(req);
			} else {
				logger.debug("");
				notifyResult(1, 2);
				LiveStatHelper
						.report("", "", "", "", "", new String[] {});
			}
		}
	}

	public void payWithYiWangTong(Activity activity, Handler handler, String p, PaySource paySource, int requestCode) {
		// Returns before touching handler or paySource when there is no activity or no payload, so
		// the previous payment's routing stays in place.
		if (activity == null || TextUtils.isEmpty(p)) {
			return;
		}
		this.handler = handler;
		this.paySource = paySource;
		logger.debug("一网通支付开始");

		try {
			// For example {"params":"a=1"} has no uri key, leaves uri empty and launches nothing;
			// a non-empty uri opens WebActivity through createPostIntent, and its result returns
			// to the activity under requestCode.
			JSONObject json = new JSONObject(p);
			String uri = "";
			if (json.has("uri")) {
				uri = json.optString("uri");
			}
			String params = "";
			if (json.has("params")) {
				params = json.optString("params");
			}
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
			if (!TextUtils.isEmpty(uri)) {
				activity.startActivityForResult(WebActivity.createPostIntent(activity, uri, params), requestCode);
			}
		} catch (JSONException e) {
			LiveStatHelper.report("", "", "", "", "",
					new String[] {});
			e.printStackTrace();
		}

	}

	public void payWithZybcoin(Activity context, Handler msgHandler, String orderId, PaySource paySource) {
		this.handler = msgHandler;
		this.paySource = paySource;
		StatManager.trackEventWithParams("AT_PAY_CLICK", "type", "9", "source", paySource.getText());
		// The waiting dialog stays up until ZybcoinPayCallback or ZybcoinPayErrorCallback
		// dismisses it.
		loadingDialog.showWaiting(context, "");

		// 启动请求
		NetRequestHelper.request(context, PayApiZybcoinpay$Input.buildInput(orderId), new ZybcoinPayCallback(this), new ZybcoinPayErrorCallback(this));

	}

	/**
	 * Handler获取到微信返回后的处理，记得在此Handler中加上handleWXPayResult语句
	 * 
	 * @param resp Activity获取的微信返回
	 */
	public void handleWXPayResult(BaseResp resp) {
		logger.debug("PayInstance.handleWXPayResult ," + "errStr = [" + resp.errStr + "]"
				+ ",errCode = [" + resp.errCode + "]" + ",transaction = [" + resp.transaction + "]" + ",openId = [" + resp.openId + "]");
		logger.debug("");
		// Nothing is posted if no pay call has set a handler; otherwise what=0 marks a WeChat
		// result and arg1 carries the latest pay call's source position.
		if (handler != null) {
			Message msg = Message.obtain();
			// 0: 微信支付结果
			msg.what = 0;
			msg.arg1 = paySource.getPos();
			msg.obj = resp;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Activity获取到QQ钱包返回后的处理
	 * 
	 * @param bResp 返回内容
	 */
	public void handleQQPayResult(com.tencent.a.a.b.a.b bResp) {
		logger.debug("PayInstance.handleQQPayResult ," + "isSuccess = [" + bResp.a() + "" + bResp.c + "]"
				+ ",apiName = [" + bResp.e + "" + bResp.d + "]");
		logger.debug("");
		// Same routing as the WeChat result, with what=2 and the response object as obj.
		if (handler != null) {
			Message msg = Message.obtain();
			// 2: QQ钱包支付结果
			msg.what = 2;
			msg.arg1 = paySource.getPos();
			msg.obj = bResp;
			handler.sendMessage(msg);
		}
	}
}
