/*
 * Account tab: a list of menu options under a header that shows the user's avatar, name and a
 * clickable banner. A UserMenuPresenter supplies the content and calls back into showUserInfo and
 * showMenuItems. onResume asks it to fetch user info and build the menu every time the fragment
 * becomes visible. A logged-out user is sent to the passport screen and the host activity is
 * finished; this check runs both at creation and on each resume. Menu taps are throttled and
 * dispatched by each item's icon resource. The device-check entry makes a network request before
 * opening its page.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.index.Refreshable;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.user.menu.UserMenuPresenter;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.user.view.UserMenuView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.FlippedClassInDeviceCheck;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.helper.ClickThrottle;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.telvonia.flip.common.FlipUrls;
import com.telvonia.flip.lib.devicecheck.DeviceCheckActivity;
import com.telvonia.flip.lib.util.LiveLogger;

import java.util.ArrayList;

public class UserFragment extends TitleFragment implements Refreshable, UserMenuView {

	private RecyclingImageView avatarView;
	private TextView nameView;
	private ImageView extraImageView;

	private ListView menuList;
	private OptionListAdapter menuAdapter;
	private UserMenuPresenter presenter;

	private FrameLayout bannerContainer;

	/* =======================================================
	 * 头像Options
	 * =======================================================
	 */
	private com.android.volley.toolbox.CornerRadiusTransformation avatarTransformation = new com.android.volley.toolbox.CornerRadiusTransformation(DisplayUtils.dpToPx(5));

	private DialogHelper loadingDialog = new DialogHelper();
	private boolean hasPending = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatManager.trackEvent("UCENTER_PAGE");

		// create  presenter
		presenter = new UserMenuPresenter(this);
		// The redirect happens before any view is created, and onResume repeats the same check
		// every time the fragment returns.
		if(!LoginManager.getInstance().isLoggedIn()){
			startActivity(UserPassportActivity.createSkipIntent(getContext(), true));
			getActivity().finish();
		}
	}

	// 设备检测入口的dialog
	DialogHelper deviceCheckDialog;

	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitleBarVisible(false);
		menuList = (ListView) contentLayout.findViewById(R.id.menu_list);
		// The header is inflated against the list without being attached, then added as a list
		// header. It scrolls with the items, but it shifts every item position by the header
		// count.
		View header = inflater.inflate(R.layout.fragment_user_header, menuList, false);
		menuList.addHeaderView(header);
		menuAdapter = new OptionListAdapter(getContext());
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(itemClickListener);

		// header
		avatarView = (RecyclingImageView) header.findViewById(R.id.avatar_view);
		nameView = (TextView) header.findViewById(R.id.name_view);
		extraImageView = (ImageView) header.findViewById(R.id.extra_image);
		bannerContainer = (FrameLayout) header.findViewById(R.id.banner_container);
		bannerContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The banner opens a cached web page at the banner URL from FlipUrls.
				startActivity(new LiveCacheWebIntentBuilder(getContext()).setUrl(FlipUrls.getBannerUrl()).getIntent());
			}
		});
		initHeader();
	}

	private void initHeader() {
	}

	@Override
	public void onResume() {
		super.onResume();

		// important: hasn't login.
		if(!LoginManager.getInstance().isLoggedIn()){
			startActivity(UserPassportActivity.createSkipIntent(getContext(), true));
			getActivity().finish();
			return;
		}

		StatManager.trackEvent("HX_N4_0_1");

		presenter.fetchUserInfo(getActivity());

		// The header is drawn right away from LoginManager's cached user info. Nothing here waits
		// for the fetch requested just above.
		showUserInfo();

		// 加载菜单 额外view
		presenter.buildMenu(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is nulled only when the view dialog was showing and got dismissed.
		if (loadingDialog != null && loadingDialog.isViewDialogShowing()) {
			loadingDialog.dismissViewDialog();
			loadingDialog = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_user;
	}

	@Override
	public void refresh() {
		// Refresh only reloads user info. Unlike onResume, it neither rebuilds the menu nor
		// redraws the header directly.
		presenter.fetchUserInfo(getActivity());
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
			// The handler runs through ClickThrottle.invokeThrottled, and position is declared
			// final so the deferred callback can use it.
			ClickThrottle.invokeThrottled(new ResultCallback() {

				@Override
				public void callback(Object result) {
					handleMenuItemClick(position);
				}
			});
		}
	};

	/**
	 * handle the menu item click
	 * @param position
	 */
	private void handleMenuItemClick(int position) {
		// ListView positions include header views. With the one header added in onCreateContent,
		// position 0 is the header (adapterPosition -1, ignored) and position 3 maps to adapter
		// item 2.
		int adapterPosition = position - menuList.getHeaderViewsCount();
		if (adapterPosition < 0) {
			return;
		}

		// Only items of view type 0 are acted on; any other type falls through to the default
		// no-op.
		switch (menuAdapter.getItemViewType(adapterPosition)) {
		case 0:
			OptionItem item = menuAdapter.getItemAt(adapterPosition);
			// Items are identified by their icon drawable, so tapping an entry whose icon is not
			// listed here does nothing.
			switch (item.iconRes) {
			case R.drawable.homework_user_item_advise_icon:
				StatManager.trackEvent("HX_N4_4_2");
				FlipUrls.openOutAudio(getContext());
				break;
			case R.drawable.homework_user_item_device_check_icon:
				// 设备检测
                if(NetworkUtils.isNetworkConnected()){

                    // just for checking
					if(deviceCheckDialog == null) {
						// The dialog is created lazily on first use. If an earlier attempt still
						// shows its waiting dialog, the tap is logged and ignored, so the check
						// cannot start twice.
						deviceCheckDialog = new DialogHelper();
					}else if (deviceCheckDialog.isWaitingShowing()){
						LiveLogger.logWithTag("entrance_devicecheck", "设备检测入口正在进入中...");
						return;
					}

					deviceCheckDialog.showWaiting(getActivity(),"");

					// The request input is built from fixed arguments. Only the response's
					// availableSYSV is used, to pick the flag passed to DeviceCheckActivity.
					final FlippedClassInDeviceCheck.Input input = FlippedClassInDeviceCheck.Input.buildInput(
							2, "", 0, "", 0, "", 0, 0, 1);
					NetRequestHelper.request(LiveCommon.getApplication(), input, new NetResponseListener<FlippedClassInDeviceCheck>() {
                        @Override
                        public void onResponse(FlippedClassInDeviceCheck data) {

							Activity topActivity = LiveCommon.getTopActivity();
							// If the device-check page is already on top, the response only logs;
							// it neither dismisses the waiting dialog nor opens another page.
							if(!(topActivity instanceof DeviceCheckActivity)) {
								if(deviceCheckDialog!=null) {
									deviceCheckDialog.dismissWaiting();
								}
								// getActivity() returns null once the fragment is detached, so the
								// callback stops there instead of starting an activity.
								if (getActivity() == null) {
									return;
								}
								// An availableSYSV of 1 opens the page with true; any other value
								// opens it with false.
								if (data.availableSYSV == 1) {
									getActivity()
											.startActivity(DeviceCheckActivity.createIntent(getActivity(), true));
								} else {
									getActivity()
											.startActivity(DeviceCheckActivity.createIntent(getActivity(), false));
								}
							}else{
								LiveLogger.logWithTag("entrance_devicecheck", "已经在设备检测页了");
							}
						}
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
							// A failed request still opens the device-check page with the flag
							// true, unless that page is already on top.
							if(LiveCommon.getTopActivity() instanceof DeviceCheckActivity){
								LiveLogger.logWithTag("entrance_devicecheck", "已经在设备检测页了");
							}else {
								if(deviceCheckDialog!=null) {
									deviceCheckDialog.dismissWaiting();
								}
								if (getActivity() == null) {
									return;
								}
								getActivity()
										.startActivity(DeviceCheckActivity.createIntent(getActivity(), true));
							}
						}
                    });
				}else{
					// Without a network no request is made. The page opens directly with true
					// unless it is already on top, and any waiting dialog left from an earlier
					// attempt is dismissed.
					if(LiveCommon.getTopActivity() instanceof DeviceCheckActivity){
						LiveLogger.logWithTag("entrance_devicecheck", "已经在设备检测页了");
					}else {
						if(deviceCheckDialog!=null) {
							deviceCheckDialog.dismissWaiting();
						}
						getActivity()
								.startActivity(DeviceCheckActivity.createIntent(getActivity(), true));
					}
				}
				break;
			case R.drawable.homework_user_item_about_icon:
                StatManager.trackEvent("HX_N4_5_2");
                startActivity(UserMoreAboutActivity.createIntent(getContext()));
				break;
			case R.drawable.homework_user_item_report_icon:
				StatManager.trackEvent("HX_N4_2_2");
				startActivity(new LiveCacheWebIntentBuilder(getContext()).setUrl(FlipUrls.getRezeroUrl()).getIntent());
				break;
			case R.drawable.homework_user_item_setting_icon:
				StatManager.trackEvent("HX_N4_6_2");
                // Logged-in users open settings. Otherwise loginSource is set to "3" before the
                // passport flow starts through this fragment with request code 114.
                if(LoginManager.getInstance().isLoggedIn()){
                    // 设置
                    startActivity(UserMoreSettingActivity.createIntent(getActivity()));
                }else{
                    // 注册登入
                    UserPassportActivity.loginSource = "3";
                    LoginManager.getInstance().startPassportForResult(UserFragment.this, 114);
                }
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void showUserInfo() {
		// This is a presenter callback. It does nothing until the list and adapter exist and getActivity()
		// is non-null.
		if(menuAdapter == null || menuList == null || getActivity() == null) return;
		UserInfo userInfo = LoginManager.getInstance().getUserInfo();
		avatarView.loadImage(StringUtils.getAvatarUrl(userInfo.avatar), R.drawable.avatar,
				R.drawable.avatar, avatarTransformation);
		// Falls back to the phone number when the user name is empty, so an account with a blank
		// name shows its bound phone.
		nameView.setText(TextUtils.isEmpty(userInfo.uname)
				? userInfo.phone : userInfo.uname);
	}

	@Override
	public void showMenuItems(ArrayList<OptionItem> list) {
		// Same guard as showUserInfo: items delivered before the list exists, or while
		// getActivity() is null, are dropped.
		if(menuAdapter == null || menuList == null || getActivity() == null) return;
		menuAdapter.setItems(list);
	}
}
