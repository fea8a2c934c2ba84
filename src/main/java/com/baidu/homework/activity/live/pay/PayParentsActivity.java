/*
 * Shows a QR code for parent payment together with the price text. onCreate needs both extras and
 * finishes without a layout if either is missing. The Done button logs a stat event and closes the
 * screen, and onDestroy recycles the QR bitmap.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.stat.StatManager;

public class PayParentsActivity extends TitleActivity {

	private String price;
	private String payUrl;
	private RecyclingImageView qrImageView;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (qrImageView != null)
			recycleImage(qrImageView);
	}
	/**
	 * Recycles the bitmap only when the drawable is a BitmapDrawable, then clears the image in
	 * every case. The bitmap cannot be drawn after this.
	 */
	public static void recycleImage(ImageView imageview) {
		Drawable mDrawable = imageview.getDrawable();
		if (mDrawable != null && mDrawable instanceof BitmapDrawable) {
			BitmapDrawable mBd = (BitmapDrawable) mDrawable;
			mBd.getBitmap().recycle();
		}
		imageview.setImageBitmap(null);
	}

	public static Intent createIntent(Context context, String price,
			String payUrl) {
		Intent intent = new Intent(context, PayParentsActivity.class);
		intent.putExtra("INPUT_PAY_PRICE", price);
		intent.putExtra("INPUT_PAY_URL", payUrl);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			price = intent.getStringExtra("INPUT_PAY_PRICE");
			payUrl = intent.getStringExtra("INPUT_PAY_URL");
		}
		// Without both values no layout is set and initViews is skipped, so qrImageView stays
		// null, which onDestroy checks.
		if (null != price && null != payUrl) {
			setContentView(R.layout.live_base_pay_parents_activity);
			initViews();
		} else {
			finish();
		}
	}

	private void initViews() {
		setRightText(R.string.live_common_pay_finish);
		setSwapBackEnabled(false);
		qrImageView = (RecyclingImageView) findViewById(R.id.qr_iv);
		// The QR image is loaded from payUrl by RecyclingImageView.
		qrImageView.bind(payUrl, 0, 0, null);
		((TextView) findViewById(R.id.tv_pay_tips)).setText(price);
		((Button) findViewById(R.id.btn_done)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatManager.trackEvent("PAY_PARENT_FINISH_CLICK");
				finish();
			}
		});
	}

}
