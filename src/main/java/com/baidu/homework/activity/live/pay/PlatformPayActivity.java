/*
 * Runs a checkout screen for an order built from the intent extras. It fetches product, coupon and
 * coin-balance data, prices the order and lets the user pick a payment method. It then requests an
 * order, hands the returned payParam to PayInstance or to a parent-pay screen, and polls a check
 * request a limited number of times. calculatePrice fills totalPrice, payAmount, productsParam and
 * couponIdsParam, which the views and the order request read later; the order response fills
 * orderId and payParam for startPay and the polling. payDone stays false until a check confirms
 * payment, and until then back navigation asks for confirmation.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.PlatCommonPayInfo$CouponsItem;
import com.baidu.homework.common.net.model.v1.PlatCommonPayInfo$ProductsItem;
import com.baidu.homework.common.net.model.v1.PlatCommonPayInfo$ProductsItem$DescItem;
import com.baidu.homework.common.net.model.v1.PlatCommonPayInfo$ProductsItem$VersionsItem;
import com.baidu.homework.common.net.model.v1.PlatCommonPayCheck$Input;
import com.baidu.homework.common.net.model.v1.PlatCommonPayGetOrder$Input;
import com.baidu.homework.common.net.model.v1.PlatCommonPayInfo$Input;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.PlatCommonPayCheck;
import com.baidu.homework.common.net.model.v1.PlatCommonPayGetOrder;
import com.baidu.homework.common.net.model.v1.PlatCommonPayInfo;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.pay.PayCallback;
import com.baidu.homework.common.pay.PayInstance;
import com.baidu.homework.common.pay.PayResultHandler;
import com.baidu.homework.common.pay.PaySource;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements PayCallback so PayInstance can report results through onPayResult once startPay
 * registers this activity as its listener.
 */
public class PlatformPayActivity extends TitleActivity implements PayCallback {

	/**
	 * Request codes that onActivityResult uses to separate a return from the parent-pay screen,
	 * which triggers a payment check, from a return from the coin recharge screen, which reloads
	 * the pay info.
	 */
	private static final int REQ_CODE_PAY_PARENTS = 2001;
	private static final int REQ_CODE_CHARGE = 2002;

	/**
	 * Extra keys read in onCreate; createIntent writes the same keys as literals, so both sides
	 * must change together.
	 */
	private static final String PAY_SERVER_ID = "PAY_SERVER_ID";
	private static final String PAY_ITEM_ID = "PAY_ITEM_ID";
	private static final String PAY_COUNT_ID = "PAY_COUNT_ID";
	private static final String PAY_PARAMS = "";
	int serverId;
	int itemId;
	int itemCount;
	String payExtra;

	TextView productNameText, priceText, originalPriceText, savingsText;

	View coinRechargeView;
	TextView coinBalanceText;

	int coinBalance;

	/**
	 * Holds the activity only weakly, so a pending payment result does not keep a finished
	 * activity alive through this handler.
	 */
	private Handler payHandler = new PayResultHandler(new WeakReference<PayCallback>(this));

	int payAmount;
	long orderId;
	private LinearLayout descContainer;
	private RadioGroup payTypeGroup;
	RadioButton payOption1Radio, payOption2Radio, payOption3Radio, payOption4Radio, coinPayRadio;
	private Button payButton;
	TextView payAmountText;

	/**
	 * Counts result checks after the first one; startPayCheck resets it before each polling round.
	 */
	int retryCount = 0;
	/**
	 * Set only when a check confirms payment; it gates back navigation and the left title button.
	 */
	boolean payDone;
	String payParam; //支付前需要获取payParam
	// 由于一个商品可能还会涉及到版本和优惠券,因此需要重新计算totalPrice和payAmount
	int totalPrice;

	/**
	 * Defaults to a single item and empty pay params.
	 */
	public static Intent createIntent(Context context, int serverId, int itemId) {
		return createIntent(context, serverId, itemId, 1, "");
	}

	public static Intent createIntent(Context context, int serverId, int itemId, String payParams) {
		return createIntent(context, serverId, itemId, 1, payParams);
	}

	/**
	 * The item count becomes part of the order key "serverId_itemId_itemCount" that is sent with
	 * the pay-info request.
	 */
	public static Intent createIntent(Context context, int serverId, int itemId, int itemCount, String payParams) {
		Intent intent = new Intent(context, PlatformPayActivity.class);
		intent.putExtra("PAY_SERVER_ID", serverId);
		intent.putExtra("PAY_ITEM_ID", itemId);
		intent.putExtra("PAY_COUNT_ID", itemCount);
		intent.putExtra("", payParams);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 支付参数从Intent获取
		setContentView(R.layout.activity_platform_pay);
		if (getIntent() != null) {
			// Missing extras fall back to 0 for the ids and 1 for the count; a null pay string is
			// replaced with an empty one because it is sent unchanged in the order request.
			this.serverId = getIntent().getIntExtra(PAY_SERVER_ID, 0);
			this.itemId = getIntent().getIntExtra(PAY_ITEM_ID, 0);
			this.itemCount = getIntent().getIntExtra(PAY_COUNT_ID, 1);
			this.payExtra = getIntent().getStringExtra(PAY_PARAMS);

			if (payExtra == null) {
				payExtra = "";
			}
		}

		// Keeps the user from dismissing the waiting dialog while the pay info or the order is
		// being fetched.
		getLoadingDialog().setAllowCancel(false);
		setRightText("");

		// initViews also starts the pay-info request, so the views must be bound before any
		// response can arrive.
		initViews();
	}

	private void initViews() {
		this.descContainer = (LinearLayout) findViewById(R.id.ll_item_container);
		payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
		payOption1Radio = (RadioButton) findViewById(R.id.rb_pay_wx);
		payOption2Radio = (RadioButton) findViewById(R.id.rb_pay_zhifubao);
		payOption3Radio = (RadioButton) findViewById(R.id.rb_pay_qq);
		payOption4Radio = (RadioButton) findViewById(R.id.rb_pay_parents);
		coinPayRadio = (RadioButton) findViewById(R.id.rb_pay_coin);
		payAmountText = (TextView) findViewById(R.id.tv_pay_now_amount);
		payButton = (Button) findViewById(R.id.btn_pay_now);

		productNameText = (TextView) findViewById(R.id.item_title_text);
		priceText = (TextView) findViewById(R.id.product_price_text);
		originalPriceText = (TextView) findViewById(R.id.product_original_price_text);
		savingsText = (TextView) findViewById(R.id.saving_text);

		coinRechargeView = findViewById(R.id.ll_pay_coin_tip);
		coinBalanceText = (TextView) findViewById(R.id.tv_coin_amount);

		findViewById(R.id.ll_pay_wx).setOnClickListener(optionClickListener);
		findViewById(R.id.ll_pay_zhifubao).setOnClickListener(optionClickListener);
		findViewById(R.id.ll_pay_qq).setOnClickListener(optionClickListener);
		findViewById(R.id.ll_pay_parents).setOnClickListener(optionClickListener);

		findViewById(R.id.ll_coin_pay).setOnClickListener(optionClickListener);

		// The request is asynchronous; its response fills the prices and toggles coin payment, and
		// later calls replace the pay button's listener that is set just below.
		loadPayInfo();

		payButton.setOnClickListener(payClickListener);

		coinRechargeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//转跳到充值页面
				startActivityForResult(StudyCoinPayInfoActivity.createIntent(PlatformPayActivity.this), REQ_CODE_CHARGE);
			}
		});

		// Switching to or from coin payment swaps the pay button's action and the amount shown,
		// based on payAmount and coinBalance.
		coinPayRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setTitleBarVisible(isChecked);
			}
		});
	}

	/**
	 * For example, serverId 3, itemId 17 and itemCount 1 give "3_17_1".
	 */
	String getOrderKey() {
		StringBuilder sbBuilder = new StringBuilder();
		return sbBuilder.append(serverId).append("_").append(itemId).append("_").append(itemCount).toString();
	}


	/**
	 * Called on start and again after returning from the recharge screen, so the balance and
	 * prices are refreshed.
	 */
	private void loadPayInfo() {
		if (getIntent() != null) {
			getLoadingDialog().showWaiting(this, "正在生成订单...");
			PlatCommonPayInfo$Input input = PlatCommonPayInfo$Input.buildInput(getOrderKey());
			NetRequestHelper.request(this, input,
					new NetResponseListener() {
						@Override
						public void onResponse(Object o) {
							onPayInfo((PlatCommonPayInfo) o);
						}

						public void onPayInfo(PlatCommonPayInfo payDataResponse) {
							getLoadingDialog().dismissWaiting();
							// A null or empty response dismisses the waiting dialog but leaves the
							// screen unpriced; all products are priced, but only the first
							// product's details are shown.
							if(payDataResponse != null && payDataResponse.products != null && !payDataResponse.products.isEmpty()) {
								coinBalance = payDataResponse.coin;
								saveCoinBalance(payDataResponse.coin);

								PlatCommonPayInfo$ProductsItem product = payDataResponse.products.get(0);
								// Must run before showDescriptions, because its setPriceText reads
								// totalPrice and payAmount.
								calculatePrice(payDataResponse.products, payDataResponse.coupons);
								showDescriptions(product);
								updatePayView(payDataResponse.hasCoinPay == 1, payDataResponse.coin);
							}
						}
					},
					new NetErrorListener() {
						@Override
						public void onErrorResponse(NetError netError) {
							getLoadingDialog().dismissWaiting();
							getLoadingDialog().showToast(PlatformPayActivity.this, (CharSequence)netError.getErrorCode().getErrorInfo(), false);
						}
					});
		}
	}

	/**
	 * Copies the fresh balance into the cached login user info, but only when a user is present.
	 */
	void saveCoinBalance(int coinAmout) {
		UserInfo userInfo = LoginManager.getInstance().getUserInfo();
		if(userInfo != null) {
			userInfo.coin = coinAmout;
			LoginManager.getInstance().saveUserInfo(userInfo);
		}
	}

	/**
	 * Prices each product by its first version: totalPrice sums bargain times quantity, and
	 * productsParam joins "serviceId_itemId_quantity_verId" entries with commas. Each coupon whose
	 * listed products add up to a positive amount contributes calcCouponDiscount of that amount.
	 * For example, bargains 500 x2 and 300 x1 give totalPrice 1300; a unit-1 coupon with basePrice
	 * 1000 and discount 200 covering both products gives payAmount 1100.
	 */
	void calculatePrice(List<PlatCommonPayInfo$ProductsItem> products, List<PlatCommonPayInfo$CouponsItem> coupons) {
		totalPrice = 0; //原始总价
		// An empty list only resets totalPrice, leaving payAmount and the params from an earlier
		// call.
		if(products == null || products.isEmpty()) {
			return;
		}
		StringBuilder productBuilder = new StringBuilder();
		for(PlatCommonPayInfo$ProductsItem product : products) {
			// Products without versions are neither priced nor included in productsParam.
			if(product != null && product.versions != null && !product.versions.isEmpty()) {
				PlatCommonPayInfo$ProductsItem$VersionsItem vItem = product.versions.get(0);
				totalPrice += vItem.bargain * product.quantity;
				if(TextUtils.isEmpty(productBuilder.toString())) {
					productBuilder
							.append(product.serviceId).append("_")
							.append(product.itemId).append("_")
							.append(product.quantity).append("_")
							.append(vItem.verId);
				} else {
					productBuilder
							.append(",")
							.append(product.serviceId).append("_")
							.append(product.itemId).append("_")
							.append(product.quantity).append("_")
							.append(vItem.verId);
				}
			}
		}

		productsParam = productBuilder.toString();

		//逐个计算优惠券减免金额
		StringBuilder couponBuilder = new StringBuilder();
		int couponAmount = 0;
		if(coupons != null && !coupons.isEmpty()) {
			for(PlatCommonPayInfo$CouponsItem couponItem : coupons) {
				if(couponItem != null) {
					if(!couponItem.useItems.isEmpty()) {
						// 逐个列表计算需要优惠金额
						int couponNeededLimit = 0;
						for(Integer productId : couponItem.useItems) {
							couponNeededLimit += calcProductAmount(products, productId);
						}

						// Skips coupons whose products are absent or unpriced, so those coupons
						// are not sent in couponIdsParam.
						if(couponNeededLimit <= 0) {
							continue;
						}

						//判断是否满足优惠金额的需求，并计算优惠金额
						int couponPrice = calcCouponDiscount(couponNeededLimit, couponItem);
						if(couponPrice > 0)  {
							couponAmount += couponPrice;
							if(TextUtils.isEmpty(couponBuilder.toString())) {
								couponBuilder.append(couponItem.couponId);
							} else {
								couponBuilder.append(",").append(couponItem.couponId);
							}
						}
					}
				}
			}
		}

		//couponsParam
		couponIdsParam = couponBuilder.toString();
		payAmount = totalPrice - couponAmount;
		// Coupons together may exceed the total, so the amount is clamped and is never negative.
		if(payAmount < 0) {
			payAmount = 0;
		}
	}

	String productsParam, couponIdsParam;

	/**
	 * The balance text comes from the coinBalance field set in onPayInfo.
	 */
	void updatePayView(boolean hasCoinPayment, int coin) {
		// 是否有学习币支付选项
		int visibility = hasCoinPayment ? View.VISIBLE : View.GONE;
		this.findViewById(R.id.ll_coin_pay).setVisibility(visibility);
		this.findViewById(R.id.coin_balance_holder).setVisibility(visibility);
		this.findViewById(R.id.rb_pay_coin).setVisibility(visibility);
		coinBalanceText.setText("" + coinBalance + "");
	}

	/**
	 * Returns 0 unless the amount reaches basePrice. Unit 1 returns the fixed discount; unit 2
	 * returns discount * amountLimit / 10 in integer math, so discount 8 on 1000 gives 800. Any
	 * other unit returns 0.
	 */
	int calcCouponDiscount(int amountLimit, PlatCommonPayInfo$CouponsItem couponItem) {
		// 满足优惠券条件
		if(amountLimit >= couponItem.basePrice) {
			// 按照优惠券的类型计算价格
			// 满减优惠券
			if(couponItem.unit == 1) {
				return couponItem.discount;
			}
			// 折扣优惠券
			else if(couponItem.unit == 2) {
				return couponItem.discount * amountLimit / 10;
			}
		}

		return 0;
	}

	/**
	 * Only the first product with a matching productId counts; if that product has no versions the
	 * loop breaks and returns 0, even if a later product shares the id.
	 */
	int calcProductAmount(List<PlatCommonPayInfo$ProductsItem> products, int productId) {
		for(PlatCommonPayInfo$ProductsItem productsItem : products) {
			if(productsItem.productId != productId)
				continue;
			if(productsItem != null && productsItem.versions != null && !productsItem.versions.isEmpty()) {
				int price = productsItem.versions.get(0).bargain;
				return price * productsItem.quantity;
			}
			break;
		}
		return 0;
	}

	/**
	 * Rebuilds the description rows from scratch so a reload after recharging does not duplicate
	 * them.
	 */
	void showDescriptions(PlatCommonPayInfo$ProductsItem item) {
		descContainer.removeAllViews();
		List<PlatCommonPayInfo$ProductsItem$DescItem> detailDescs = item.desc;
		if (detailDescs == null || detailDescs.size() == 0) {
			getLoadingDialog().showToast(this, "", false);
		}
		for (int i = 0; detailDescs != null && i < detailDescs.size(); i++) {
			PlatCommonPayInfo$ProductsItem$DescItem detailDesc = detailDescs.get(i);
			// Inflates one row per description entry, holding its key and value texts.
			LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.live_item_desc_item, null);
			TextView keyText = (TextView) itemView.findViewById(R.id.desc_key);
			TextView valueText = (TextView) itemView.findViewById(R.id.desc_value);
			keyText.setText(detailDesc.key + "");
			valueText.setText(detailDesc.value);

			this.descContainer.addView(itemView);
		}

		setProductName(item.name);
		setPriceText(item.priceString);
	}

	void setProductName(String name) {
		productNameText.setText(name);
	}

	/**
	 * The original price shown is totalPrice, so calculatePrice must have run; formatAmount
	 * returns at least "0", so the one-character span always fits.
	 */
	void setPriceText(String priceString) {
		//产品价格
		priceText.setText(priceString + "");
		//原始价格
		SpannableString spannableString = new SpannableString("" + formatAmount(totalPrice));
		spannableString.setSpan(new RelativeSizeSpan(0.75f), 0, 1, 0);
		originalPriceText.setText(spannableString);

		//按学习币支付的选中状态刷新支付按钮和金额
		setTitleBarVisible(coinPayRadio.isChecked());
	}

	/**
	 * Amounts are integers that are divided by 100 for display.
	 */
	String formatAmount(int amount) {
		return formatYuan(amount);
	}

	/**
	 * Examples: 0 or less gives "0", 5 gives "0.05", 50 gives "0.50", 200 gives "2", 250 gives
	 * "2.5", 205 gives "2.05" and 223 gives "2.23".
	 */
	public static String formatYuan(int yuanValue) {
		if(yuanValue <= 0) {
			return "0";
		}
		else if (yuanValue < 10) {
			return "0.0"+yuanValue;
		}
		else if (yuanValue < 100) {
			return "0."+yuanValue;
		}
		else if(yuanValue >= 100 && yuanValue % 100 == 0) {
			return "" + yuanValue / 100;
		}
		else {
			int yuan =  yuanValue / 100;
			int jiao = yuanValue % 100;
			// A remainder ending in zero drops that zero, so 50 becomes "5"; a remainder below 10
			// gets a leading zero.
			return new StringBuilder().append(yuan).append(".").append(jiao % 10 == 0 ? (jiao / 10) : (jiao < 10 ? ("0" + jiao) : jiao)).toString();
		}
	}

	@Override
	public void onLeftButtonClicked(View view) {
		// Before a confirmed payment, leaving goes through the confirmation dialog instead.
		if(payDone) {
			super.onLeftButtonClicked(view);
		} else {
			showExitDialog();
		}
	}

	@Override
	public void onBackPressed() {
		if(payDone) {
			super.onBackPressed();
		} else {
			showExitDialog();
		}
	}

	private void showExitDialog() {
		getLoadingDialog().showMessageDialogNoTitle(this,
				getString(R.string.live_pay_ensure_button),
				getString(R.string.live_pay_cancel_button),
				new DialogButtonListener() {
					@Override
					public void OnLeftButtonClick() { }

					@Override
					public void OnRightButtonClick() {
						// Only the right button leaves; the left one just closes the dialog.
						finish();
					}
				},
				getString(R.string.live_pay_dialog_title));
	}

	//返回选中的支付类型
	int getSelectedPayType() {
		// Maps the checked radio to the pay type that startPay switches on; when no radio is
		// checked it also yields 0, the same value as rb_pay_wx.
		switch (payTypeGroup.getCheckedRadioButtonId()) {
			case R.id.rb_pay_zhifubao: return 1;
			case R.id.rb_pay_qq: return 2;
			case R.id.rb_pay_wx: return 0;
			case R.id.rb_pay_parents: return 3;
			case R.id.rb_pay_coin:return 9;
			default:
				return 0;
		}
	}

	//点击选项区域时选中对应的支付方式
	View.OnClickListener optionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_coin_pay:
					coinPayRadio.setChecked(true);
					break;
				case R.id.ll_pay_parents:
					payOption4Radio.setChecked(true);
					break;
				case R.id.ll_pay_qq:
					payOption3Radio.setChecked(true);
					break;
				case R.id.ll_pay_wx:
					payOption1Radio.setChecked(true);
					break;
				case R.id.ll_pay_zhifubao:
					payOption2Radio.setChecked(true);
					break;
			}
		}
	};


	/**
	 * In coin mode, when payAmount / 10 exceeds coinBalance, the pay button opens the recharge
	 * screen instead of ordering; for example, payAmount 250 needs a balance of at least 25.
	 * Leaving coin mode always restores the order listener.
	 */
	void setTitleBarVisible(boolean isChecked) {
		if (isChecked) {
			if(payAmount / 10 > coinBalance) {
				coinRechargeView.setVisibility(View.VISIBLE);
				payButton.setText("");
				payButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						startActivityForResult(StudyCoinPayInfoActivity.createIntent(PlatformPayActivity.this), REQ_CODE_CHARGE);
					}
				});
			}
			else {
				coinRechargeView.setVisibility(View.GONE);
				payButton.setText("");
				payButton.setOnClickListener(payClickListener);
			}
			updateAmountText(true);
		}
		else {
			payButton.setOnClickListener(payClickListener);
			payButton.setText("");
			updateAmountText(false);
		}
	}

	/**
	 * Coin mode shows payAmount / 10 as a whole number; otherwise it shows the formatted amount
	 * with its first character shrunk.
	 */
	void updateAmountText(boolean isChecked) {
		if (isChecked) {
			String text = payAmount / 10 + "";
			SpannableString affirmSpannableString = new SpannableString(text);
			affirmSpannableString.setSpan(new RelativeSizeSpan(0.55f), text.indexOf(""), text.length(), 0);
			payAmountText.setText(affirmSpannableString);
		} else {
			coinRechargeView.setVisibility(View.GONE);
			String textAmount = "" + formatAmount(payAmount);
			SpannableString spannableString = new SpannableString(textAmount);
			spannableString.setSpan(new RelativeSizeSpan(0.55f), 0, 1, 0);
			payAmountText.setText(spannableString);
		}

		//校准节省部分
		if(totalPrice - payAmount <= 0) {
			savingsText.setVisibility(View.GONE);
		}
		else {
			savingsText.setVisibility(View.VISIBLE);
			String savingText = isChecked ? getString(R.string.live_detail_save_coin_text, ""+(totalPrice - payAmount)/10) : getString(R.string.live_detail_save_text, formatAmount((totalPrice - payAmount)));
			savingsText.setText(savingText);
		}
	}

	View.OnClickListener payClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_pay_now:
					// Blocks repeated taps for 650 ms so a double tap does not send two order
					// requests.
					v.setClickable(false);
					v.postDelayed(new Runnable() {

						@Override
						public void run() {
							v.setClickable(true);
						}
					}, 650);
					getLoadingDialog().showWaitingCancelable(PlatformPayActivity.this, "", false);
					// Read once at click time and captured, so the method that is paid matches the
					// order even if the selection changes later.
					final int payType = getSelectedPayType();
					PlatCommonPayGetOrder$Input input = PlatCommonPayGetOrder$Input.buildInput(
							productsParam,
							"",
							payType,
							payAmount,
							couponIdsParam == null ? "" : couponIdsParam,
							payExtra);
					NetRequestHelper.request(PlatformPayActivity.this, input,
							new NetResponseListener() {
								@Override
								public void onResponse(Object o) {
									onPayOrder((PlatCommonPayGetOrder) o);
								}

								public void onPayOrder(PlatCommonPayGetOrder payGetOrderResponse) {
									// Only a non-null response stores orderId and payParam, which
									// startPay and the later checks need.
									if(payGetOrderResponse != null) {
										orderId = payGetOrderResponse.orderId;
										payParam = payGetOrderResponse.payParam;
										getLoadingDialog().dismissWaiting();
										startPay(payType);
									}
								}
							},
							new NetErrorListener() {
								@Override
								public void onErrorResponse(NetError netError) {
									getLoadingDialog().dismissWaiting();
									getLoadingDialog().showToast(PlatformPayActivity.this, (CharSequence)netError.getErrorCode().getErrorInfo(), false);
								}
							});
					break;
			}
		}
	};

	void startPay(int payType) {
		// Without a payParam from the order response, no payment is started.
		if(payParam != null) {
			PayInstance.getInstance().setListener(this);
			switch (payType) {
				case 0:
					PayInstance.getInstance().payWithWeChat(this, payHandler, payParam, PaySource.PAY_COMPOSITION_GAME);
					break;
				case 1:
					PayInstance.getInstance().payWithAlipay(this, payHandler, payParam, PaySource.PAY_COMPOSITION_GAME);
					break;
				case 2:
					PayInstance.getInstance().payWithQQWallet(this, payHandler, payParam, PaySource.PAY_COMPOSITION_GAME);
					break;
				case 3: //走家长代付
					// The parent-pay screen reports back through onActivityResult, not through
					// onPayResult.
					startActivityForResult(PayParentsActivity.createIntent(this, formatAmount(payAmount), payParam), REQ_CODE_PAY_PARENTS);
					break;
				case 9: //走学习币支付
					PayInstance.getInstance().payWithZybcoin(this, payHandler, payParam, PaySource.PAY_COMPOSITION_GAME);
					break;
			}
		}
	}

	@Override
	public void onPayResult(int code, int payType) {
		// The result code is passed on as the value that startPayCheck and isPayResultMatched
		// compare against.
		startPayCheck(code);
	}

	/**
	 * Resets the retry counter so each round, including one started from the fail dialog, gets its
	 * full retries.
	 */
	void startPayCheck(int payType) {
		getLoadingDialog().showWaitingCancelable(this, "", false);
		retryCount = 0;
		queryPayResult(payType);
	}

	void queryPayResult(final int payType) {
		PlatCommonPayCheck$Input input = PlatCommonPayCheck$Input.buildInput(orderId);
		NetRequestHelper.request(this, input, new NetResponseListener() {
					@Override
					public void onResponse(Object o) {
						onPayCheck((PlatCommonPayCheck) o);
					}

					public void onPayCheck(PlatCommonPayCheck payCheckResponse){
						if(isPayResultMatched(payCheckResponse.payResult, payType)) {
							//支付成功
							getLoadingDialog().dismissWaiting();
							if(payType == 0) {
								payDone = true;
								finishWithResult();
							} else if(payType == 2) {
								getLoadingDialog().showToast(PlatformPayActivity.this, "", false);
							} else {
								getLoadingDialog().showToast(PlatformPayActivity.this, "", false);
							}
						} else {
							// retryCount starts at 0, so up to three further checks follow the
							// first, one second apart, for four requests in all.
							if(retryCount++ < 3) {
								// Posted on a view so the retry runs on the UI thread after the
								// delay.
								payAmountText.postDelayed(new Runnable() {
									@Override
									public void run() {
										queryPayResult(payType);
									}
								}, 1000);
							} else {
								getLoadingDialog().dismissWaiting();
								// Only value 0 offers the fail dialog, whose button starts a fresh
								// round.
								if(payType == 0) {
									showPayFailDialog(payType);
								} else if(payType == 2) {
									getLoadingDialog().showToast(PlatformPayActivity.this, "", false);
								} else if(payType == 1) {
									getLoadingDialog().showToast(PlatformPayActivity.this, "", false);
								}
							}
						}
					}
				},
				new NetErrorListener() {
					@Override
					public void onErrorResponse(NetError netError) {
						getLoadingDialog().dismissWaiting();
						getLoadingDialog().showToast(PlatformPayActivity.this, (CharSequence)netError.getErrorCode().getErrorInfo(), false);
					}
				});
	}

	/**
	 * Value 0 matches a checkResult of 1, value 1 matches 0, value 2 matches any result, and any
	 * other value never matches.
	 */
	boolean isPayResultMatched(int checkResult, int payType) {
		boolean matched = true;
		if(payType == 0) {
			return checkResult == 1;
		}
		else if(payType == 1) {
			return checkResult == 0;
		}
		else if(payType == 2) {
			return matched;
		}
		return false;
	}

	void finishWithResult() {
		// Waits 500 ms, then returns orderId under OUTPUT_RESULT_ORDER_ID with RESULT_OK.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getLoadingDialog().showToast(PlatformPayActivity.this, "", false);
				Intent intent = new Intent();
				intent.putExtra("OUTPUT_RESULT_ORDER_ID", orderId);
				setResult(RESULT_OK, intent);
				finish();
			}
		}, 500);
	}

	void showPayFailDialog(final int payType) {
		getLoadingDialog().showMessageDialogWithOptions(this,
				getString(R.string.pay_fail_dialog_title),
				null,
				getString(R.string.pay_result_check_ensure_button),
				new DialogButtonListener() {
					@Override
					public void OnLeftButtonClick() {}

					@Override
					public void OnRightButtonClick() {
						// Restarts polling for the same order with a reset retry count.
						startPayCheck(payType);
					}
				},
				getString(R.string.pay_fail_cancel_button),
				false,
				false,
				null,
				new DialogViewCallback().useCardCloseButton() );
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQ_CODE_PAY_PARENTS) {
			// The parent-pay return is checked as value 0, so it counts as paid only when the
			// check reports 1.
			startPayCheck(0); //家长代付页面返回后检查支付结果
		}
		else if(requestCode == REQ_CODE_CHARGE) {
			// After recharging, the balance and prices are fetched again, and the coin check runs
			// again.
			loadPayInfo();
		}
	}
}
