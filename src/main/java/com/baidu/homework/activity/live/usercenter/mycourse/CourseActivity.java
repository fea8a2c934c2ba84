/*
 * Shows the my-courses screen. It takes the entry source from the intent or a deep link, adds a
 * schedule-table button to the title bar and shows a one-time guide. It then places
 * NewCourseChangeFragment in the container. A logged-out user is sent to login with request code
 * 1100. The activity closes when the login result or a later resume still finds no login. finish
 * also launches the index activity when the router reports it is not yet created.
 */
package com.baidu.homework.activity.live.usercenter.mycourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.activity.live.usercenter.mycourse.newui.NewCourseChangeFragment;
import com.baidu.homework.activity.live.usercenter.table.MyCourseTableActivity;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.LiveUser;
import com.baidu.homework.livecommon.preference.ImMessagePreference;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.MDialogBuilder;

public class CourseActivity extends LiveBaseActivity {

	/**
	 * createIntent and createFromIntent build identical intents carrying only the class_from
	 * extra.
	 */
	public static Intent createIntent(Context context, String from) {
		Intent intent = new Intent(context, CourseActivity.class);
		intent.putExtra("class_from", from);
		return intent;
	}

	public static Intent createFromIntent(Context context, String from) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("class_from", from);
        return intent;
    }

	/** 进入班级页的来源 */
	public String classFrom = "from_native_class";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.live_base_mycourse_activity);

		// 初始化来源
		Intent intent = getIntent();
		if (intent != null) {
			classFrom = intent.getStringExtra("class_from");
			// For a VIEW intent carrying data, the source comes from getStringParam with default
			// from_native_class, and a push-click event is sent.
			if(intent.getAction()!=null&&intent.getAction().equals(Intent.ACTION_VIEW)&&intent.getData()!=null){
			    classFrom = getStringParam("class_from","from_native_class");
				StatManager.sendEventParams("APP_URL_PUSH_CLICK", "from", classFrom, "device", Build.MODEL);
            }
			// If a deep link sets the source to lcs_notification, both branches run and the same
			// event is sent twice.
			if("lcs_notification".equals(classFrom)){
				StatManager.sendEventParams("APP_URL_PUSH_CLICK", "from", classFrom, "device", Build.MODEL);
			}
		}
		// Missing or empty sources fall back here, so showGuideOnce's equals call and the stats
		// never see null.
		if (classFrom == null || TextUtils.isEmpty(classFrom)) {
			classFrom = "from_native_class";
		}

		setTitleBarText("我的课程");
		setTitleBarVisible(true);
		addScheduleTableButton();
		showGuideOnce();
		// Allowing state loss lets the fragment commit proceed even if the activity state was
		// already saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_course_container,
		                NewCourseChangeFragment.newInstance(2))
				.commitAllowingStateLoss();
		if (!LiveCommon.getInstance().isLogin()) {
			LiveCommon.getInstance().login(this, 1100);
		} else {
			LiveUser liveUser = LiveCommon.getInstance().getUser();
			if (liveUser != null) {
				// The IM notification flag is true unless liveIMChatMsgClose is exactly 1.
				PreferenceUtil.putBoolean(ImMessagePreference.IS_RECEIVE_IM_SESSION_MESSAGE_NOTIFICATION,liveUser.messageSwitch.liveIMChatMsgClose !=1);
			}
		}
		StatManager.sendEventParams("LIVE_SHOW_MY_COURSE_LIST", "classFrom", classFrom);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 针对未登录进入，退出登录的情况
		if (!LiveCommon.getInstance().isLogin()) {
			finish();
		}
	}

	/**
	 * The guide only appears for the from_index_main_list source while KEY_LIVE_MY_COURSE_GUIDE is
	 * false. The flag is set right after the dialog is shown, so the guide appears once per stored
	 * preference.
	 */
	private void showGuideOnce() {
		if (classFrom.equals("from_index_main_list")) {
			boolean showGuide = PreferenceUtil.getBoolean(LiveBaseWorkPreference.KEY_LIVE_MY_COURSE_GUIDE);
			if (!showGuide) {
				new MDialogBuilder(this)
						.title("提示")
						.content("你可以去“我-我的一课”管理自己的购课订单和回放缓存哦")
						.positiveText("知道啦").cancelable(false).show();
				PreferenceUtil.putBoolean(LiveBaseWorkPreference.KEY_LIVE_MY_COURSE_GUIDE, true);
			}
		}
	}

	private void addScheduleTableButton() {
		TextView scheduleTextView = new TextView(this);
		scheduleTextView.setText("课程表");
		scheduleTextView.setTextSize(9.0f);
		scheduleTextView.setTextColor(Color.parseColor("#666666"));
		Drawable drawable = getResources().getDrawable(R.drawable.live_base_mycourse_schedule_table);
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		// setCompoundDrawables needs bounds set beforehand, which is why they are taken from the
		// drawable's intrinsic size above. This places the icon above the text.
		scheduleTextView.setCompoundDrawables(null, drawable, null, null);
		scheduleTextView.setCompoundDrawablePadding(DisplayUtils.dpToPx(1.0f));
		scheduleTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(MyCourseTableActivity.createIntent(CourseActivity.this, false, classFrom, ""));
				StatManager.sendEventParams("LIVE_MY_LIVE_LESSON_SCHEDULE_CLICKED", "sfrom", classFrom);
			}
		});
		scheduleTextView.setPadding(DisplayUtils.dpToPx(15.0f), DisplayUtils.dpToPx(9.0f), DisplayUtils.dpToPx(15.0f), DisplayUtils.dpToPx(5.0f));
		// The button is added only if the base class supplies a right layout.
		LinearLayout rightLayout = (LinearLayout) getRightLayout();
		if (rightLayout != null) {
			rightLayout.addView(scheduleTextView);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Coming back from the login screen still logged out ends this activity.
		if (requestCode == 1100) {
			if (!LiveCommon.getInstance().isLogin()) {
				this.finish();
			}
		}
	}

	@Override
	public void finish() {
        // When the router reports the index activity is not created, it is launched with
        // intent_type 1 and no transition. That way a main screen remains after this one closes. A
        // failed launch is caught, and super.finish still runs.
        if(!FunctionRouter.performAction(
                Function.INDEX_ACTIVITY_ISCREATE)){
            Bundle bundle = new Bundle();
            bundle.putInt("intent_type",1);
            try {
                startActivity(FunctionRouter.
                        createIntent(Function.INDEX_ACTIVITY, bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
            overridePendingTransition(0, 0);
        }
        super.finish();
    }
}
