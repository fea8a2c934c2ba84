/*
 * Grade-selection screen. Five RadioGroups hold grade buttons built from GradeCatalog, and
 * GradeGroupCheckListener keeps a single choice across them while recording the chosen grade.
 * Confirm sends that grade to the server; on success the grade is written into the cached UserInfo
 * and the live grade preferences before the index screen opens. The position of the checked button
 * (group and index) survives recreation through the saved-state bundle, and the request is
 * cancelled on dialog cancel or destroy.
 */
package com.baidu.homework.common.login.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.base.Pair;
import com.baidu.homework.common.choose.GradeCatalog;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserGradeUpdate;
import com.baidu.homework.common.net.model.v1.UserGradeUpdate$Input;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterCompleteGradeActivity extends TitleActivity {
	/**
	 * Initial grade, kept until a button is checked or a saved or intent value replaces it.
	 */
	Integer gradeId = 255;
	String gradeName;
	/**
	 * groupIndex and checkedId use -1 for no selection; checkedId is a child index within the
	 * group, not a view id.
	 */
	int groupIndex = -1;
	int checkedId = -1;
	/**
	 * Guard shared with GradeGroupCheckListener to ignore callbacks caused by its own clearCheck
	 * calls.
	 */
	Boolean isUpdatingChecks = false;

	RadioGroup gradeGroup4;
	RadioGroup gradeGroup0;
	RadioGroup gradeGroup1;
	RadioGroup gradeGroup2;
	RadioGroup gradeGroup3;
	Button confirmButton;
	private GradeCatalog gradeChooser;
	private List<Pair<Integer, String>> gradeItems = new ArrayList<Pair<Integer, String>>();
	private Pair<Integer, String> selectedGrade = new Pair<Integer, String>(
			-1, "");
	DialogHelper loadingDialog = new DialogHelper();

	/**
	 * The in-flight grade update, kept so that it can be cancelled from the waiting dialog or
	 * onDestroy.
	 */
	Request request;
	
	/**
	 * The extra keys match those that onCreate reads and onSaveInstanceState writes.
	 */
	public static Intent createIntent(Context context, int gradeGroupId,
			int gradeCheckId) {

		Intent intent = new Intent(context,
				RegisterCompleteGradeActivity.class);
		intent.putExtra("grade_group_id", gradeGroupId);
		intent.putExtra("grade_checked_id", gradeCheckId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			gradeId = savedInstanceState.getInt("grade_id",
					gradeId);
			groupIndex = savedInstanceState.getInt(
					"grade_group_id", -1);
			checkedId = savedInstanceState.getInt(
					"grade_checked_id", -1);
		}

		// Extras are read after the saved bundle, so a launch carrying these extras replaces any
		// restored position.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (intent != null && extras != null) {
			gradeId = extras.getInt("grade_id", gradeId);
			groupIndex = extras.getInt("grade_group_id", -1);
			checkedId = extras.getInt("grade_checked_id", -1);
		}

		setContentView(R.layout.activity_common_grade_choose);

		setTitleBarLineVisible(false);

		this.setRightText("");

		// 年级选择器
		gradeGroup4 = (RadioGroup) findViewById(R.id.activity_common_grade_choose_layout4);
		// Each group gets its own listener instance, but all of them write to this activity's
		// shared fields.
		gradeGroup4
				.setOnCheckedChangeListener(new GradeGroupCheckListener(this));
		gradeGroup0 = (RadioGroup) findViewById(R.id.activity_common_grade_choose_layout0);
		gradeGroup0
				.setOnCheckedChangeListener(new GradeGroupCheckListener(this));
		gradeGroup1 = (RadioGroup) findViewById(R.id.activity_common_grade_choose_layout1);
		gradeGroup1
				.setOnCheckedChangeListener(new GradeGroupCheckListener(this));
		gradeGroup2 = (RadioGroup) findViewById(R.id.activity_common_grade_choose_layout2);
		gradeGroup2
				.setOnCheckedChangeListener(new GradeGroupCheckListener(this));
		gradeGroup3 = (RadioGroup) findViewById(R.id.activity_common_grade_choose_layout3);
		gradeGroup3
				.setOnCheckedChangeListener(new GradeGroupCheckListener(this));
		confirmButton = (Button) findViewById(R.id.activity_common_grade_choose_confirm_bt);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitGrade(gradeId, gradeName);
			}
		});

		// Must run before restoreCheckedGrade. Button ids and tags are set here, and checking a
		// button fires the listener, which reads them.
		initGradeOptions();

		restoreCheckedGrade(groupIndex, checkedId);

	}

	void showGradeTipsIfNeeded() {
		if (TimeUtils.getGradeStage() == 8) {
			PreferenceStore.putInt(IndexPreference.IS_SHOWED_UPDATE_GRADE_TIPS,
					2);
		}
	}

	private void initGradeOptions() {
		gradeChooser = new GradeCatalog(this, true);
		gradeItems = gradeChooser.getGrades();

		int btnMargin = 15;
		int screenWidth = 0;
		try {
			// Screen width minus two pairs of 15 dp margins, then split into thirds. E.g. 1080 px
			// with 15 dp = 45 px gives 1080 - 90 - 90 = 900, so each button is 300 px wide.
			screenWidth = getResources().getDisplayMetrics().widthPixels
					- ScreenUtils.dpToPx(btnMargin) * 2
					- ScreenUtils.dpToPx(btnMargin) * 2;
		} catch (Exception e) {
		}

		// If the metrics lookup threw, screenWidth stays 0, and setButtonSize then leaves the
		// layout sizes untouched.
		int buttonWidth = (int) (screenWidth / 3f);
		int buttonHeight = ScreenUtils.dpToPx(40);
		RadioButton button = null;
		// Starts at 1, so the catalog's first entry is not placed. Entry i goes to group (i-1)/3
		// at position (i-1)%3; e.g. i = 5 lands in group 1 at index 1. Only groups 0 to 3 are
		// filled here.
		for (int i = 1; i < gradeItems.size(); i++) {
			selectedGrade = gradeItems.get(i);
			Integer grade = selectedGrade.first;
			String gradeText = selectedGrade.second;
			int groupNum = (i - 1) / 3;
			int itemNum = (i - 1) % 3;

			String gradeString = gradeText;
			// Grades 2, 3 and 4 take their label from string resources; the catalog text is still
			// kept in the grade_info tag.
			if (grade == 2) {
				gradeString = getString(
						R.string.activity_common_grade_choose_professional,
						"");
			} else if (grade == 3) {
				gradeString = getString(
						R.string.activity_common_grade_choose_veterinary, "");
			} else if (grade == 4) {
				gradeString = getString(
						R.string.activity_common_grade_choose_living_service,
						"");
			}

			switch (groupNum) {
			case 0:
				button = (RadioButton) gradeGroup0.getChildAt(itemNum);
				setButtonSize(button, buttonWidth, buttonHeight);

				// Ids repeat across groups (0 to 2 in each), which is what lets the listener use
				// the checked id as a child index.
				button.setId(itemNum);
				button.setTag(grade);
				button.setText(Html.fromHtml(gradeString));
				button.setTag(R.id.grade_info, gradeText);
				break;
			case 1:
				button = (RadioButton) gradeGroup1.getChildAt(itemNum);
				setButtonSize(button, buttonWidth, buttonHeight);

				button.setId(itemNum);
				button.setTag(grade);
				button.setText(Html.fromHtml(gradeString));
				button.setTag(R.id.grade_info, gradeText);
				break;
			case 2:
				button = (RadioButton) gradeGroup2.getChildAt(itemNum);
				setButtonSize(button, buttonWidth, buttonHeight);

				button.setId(itemNum);
				button.setTag(grade);
				button.setText(Html.fromHtml(gradeString));
				button.setTag(R.id.grade_info, gradeText);
				break;
			case 3:
				button = (RadioButton) gradeGroup3.getChildAt(itemNum);
				setButtonSize(button, buttonWidth, buttonHeight);

				button.setId(itemNum);
				button.setTag(grade);
				button.setText(Html.fromHtml(gradeString));
				button.setTag(R.id.grade_info, gradeText);
				break;
			default:
				break;
			}
			// 选中本地已存储的年级
			int studyGradeId = PreferenceStore
					.getInt(LivePreference.KEY_LIVE_GRADE_ID);
			if (grade == studyGradeId && button != null) {
				button.setChecked(true);
			}
		}

		// The first button of gradeGroup4 is set up by hand with id 0 and grade tag 61; its other
		// two buttons are only sized.
		RadioButton firstButton = (RadioButton) gradeGroup4.getChildAt(0);
		setButtonSize(firstButton, buttonWidth, buttonHeight);

		firstButton.setId(0);
		firstButton.setText("");
		firstButton.setTag(61);
		firstButton.setTag(R.id.grade_info, "");
		firstButton.setVisibility(View.VISIBLE);

		RadioButton hiddenButton1 = (RadioButton) gradeGroup4.getChildAt(1);
		setButtonSize(hiddenButton1, buttonWidth, buttonHeight);
		RadioButton hiddenButton2 = (RadioButton) gradeGroup4.getChildAt(2);
		setButtonSize(hiddenButton2, buttonWidth, buttonHeight);
	}

	private void setButtonSize(RadioButton button, int width, int height) {
		// Null buttons or a non-positive width keep their layout sizes.
		if (button == null || width <= 0) {
			return;
		}

		ViewGroup.LayoutParams lp = button.getLayoutParams();
		lp.width = width;
		lp.height = height;
	}

	private void restoreCheckedGrade(int groupNum, int itemNum) {
		// Any group number other than 0 to 3 maps to gradeGroup4; itemNum must be a valid child
		// index of that group.
		if (groupNum == -1 || itemNum == -1) {
			return;
		}

		RadioGroup target = gradeGroup0;
		if (groupNum == 0) {
			target = gradeGroup0;
		} else if (groupNum == 1) {
			target = gradeGroup1;
		} else if (groupNum == 2) {
			target = gradeGroup2;
		} else if (groupNum == 3) {
			target = gradeGroup3;
		} else {
			target = gradeGroup4;
		}

		RadioButton item = (RadioButton) target.getChildAt(itemNum);
		item.setChecked(true);
	}

	/**
	 * Shows a cancelable waiting dialog, and cancelling it aborts the request. On success it
	 * updates the cached UserInfo and the live grade preferences, opens the index screen and
	 * finishes. On error it dismisses the dialog, toasts and stays on this screen.
	 */
	void submitGrade(final int grade, final String gradeText) {
		final UserGradeUpdate$Input input = UserGradeUpdate$Input
				.buildInput(grade);
		loadingDialog.showWaitingDialog(this, null, "", true, false,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (request != null) {
							request.cancel();
						}
						loadingDialog.dismissWaiting();
					}
				});
		request = NetRequestHelper.request(this, input,
				new NetResponseListener<UserGradeUpdate>() {
					@Override
					public void onResponse(UserGradeUpdate v) {
						StatManager.trackEvent("USER_GRADE_UPDATE");
						showGradeTipsIfNeeded();

						loadingDialog.dismissWaiting();

						UserInfo info = LoginManager.getInstance()
								.getUserInfo();
						// The grade is written into the stored profile and the live preferences so
						// both agree with the server.
						info.gradeId = grade;
						LoginManager.getInstance().saveUserInfo(info);
						PreferenceStore.putInt(LivePreference.KEY_LIVE_GRADE_ID,
								grade);
						PreferenceStore
								.putString(LivePreference.KEY_LIVE_GRADE_NAME,
										"");

						ToastUtil.show("");

						loadingDialog.dismissViewDialog();
						startActivity(IndexActivity
								.createIntent(RegisterCompleteGradeActivity.this));
						finish();
					}

				}, new NetErrorListener() {
					@Override
					public void onErrorResponse(NetError error) {
						loadingDialog.dismissWaiting();
						DialogHelper.showToastWithFlag(
								RegisterCompleteGradeActivity.this,
								getString(R.string.network_error_tip), false);
					}
				});
	}
	
	/**
	 * Back presses are ignored; only the title bar's left button leaves this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onLeftButtonClicked(View view) {
		finishWithCancel();
	}
	
	void finishWithCancel() {
		// Reports result code 203 to the caller before closing.
		setResult(203);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saves the selection so that onCreate can restore the checked button after recreation.
		outState.putInt("grade_id", gradeId);
		outState.putInt("grade_group_id", groupIndex);
		outState.putInt("grade_checked_id", checkedId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling stops Volley from delivering the response to this destroyed activity.
		if (request != null) {
			request.cancel();
		}
	}

}
