/*
 * Fetches pages of coupons of a given type over the network and hands each result to the caller's
 * ValueCallback, or reports failure through onFlagChanged(false). The last list received is kept
 * so getReadmeUrl can read its readme link. getInstance creates one loader lazily and reuses it
 * until cancel clears it, after which the next getInstance builds a new loader with empty offsets.
 */
package com.baidu.homework.activity.live.pay.coupon.expired.data;

import com.baidu.homework.common.net.model.v1.CouponList$Input;
import android.content.Context;
import android.util.SparseIntArray;

import com.android.volley.Request;
import com.baidu.homework.activity.live.callback.ValueCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.CouponList;

public class CouponListLoader {
	private static CouponListLoader instance = null;
	private Context context;
	private Request<?> request;
	CouponList couponList;
	
	private CouponListLoader(Context context) {
		this.context = context;
	}
	
	public static CouponListLoader getInstance(Context context) {
		// Only the context from the first call after creation or cancel is kept; later contexts
		// are ignored.
		if (instance == null) instance = new CouponListLoader(context);
		return instance;
	}
	
	private int offset = 0;
	/**
	 * Per-type offsets. SparseIntArray.get returns 0 for an absent key, so a first append for type
	 * 3 asks for offset 10, and a fresh load of type 2 leaves type 3's offset unchanged.
	 */
	private final SparseIntArray offsets = new SparseIntArray();
	public void loadCoupons(final ValueCallback callback, int couponType, boolean isAppend) {
		
		// Pages are 10 items. A fresh load starts at 0 and each append adds 10 (0, 10, 20, ...).
		// Each coupon type keeps its own offset.
		offset = isAppend ? offsets.get(couponType) + 10 : 0;
		// Stored before the request is sent, so the next append for this type builds on it.
		offsets.put(couponType, offset);
		
		// Asks for coupons of couponType starting at offset, 10 per page.
		CouponList$Input input = CouponList$Input.buildInput(
				couponType, 
				offset, 
				10);
		
		// Only the latest request is kept, so cancel can stop it.
		request = NetRequestHelper.request(context, input, new NetResponseListener() {
			
			@Override
			public void onResponse(Object data) {
				deliverCoupons((CouponList) data);
			}
			
			public void deliverCoupons(CouponList data) {
				// Kept for getReadmeUrl, whichever coupon type the response was for.
				couponList = data;
				callback.onResult(data);
			}
			
		}, new NetErrorListener() {
			
			@Override
			public void onErrorResponse(NetError error) {
				// A failure goes to onFlagChanged, which the presenter shows as the load error.
				callback.onFlagChanged(false);
			}
		});
	}
	
	public String getReadmeUrl() {
		// Returns an empty string until a response has arrived.
		return couponList != null ? couponList.couponReadmeUrl : "";
	}
	
	/**
	 * Stops the pending request and drops the singleton.
	 */
	public void cancel() {
		if (request != null){
			request.cancel();
			request = null;
		}
		instance = null;
	}
}
