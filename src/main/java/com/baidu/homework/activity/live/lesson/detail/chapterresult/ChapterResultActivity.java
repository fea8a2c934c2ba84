/*
 * Shows the score screen after an exercise, in one of two modes set by the exercise_type extra.
 * Mode 1 carries a Courseexercisegetengexerciselist with right and total counts and runs full
 * screen; mode 0 carries an ExerciseGetRecordExerciseList. Extras are read before views are built,
 * since the layout, texts and buttons depend on the mode. scorePage 0 means the score is still
 * unclaimed; a successful add-score request animates the score away and sets it to 1, after which
 * back closes without asking. A ResultAudioPlayer may play on entry and is released in onDestroy.
 */
package com.baidu.homework.activity.live.lesson.detail.chapterresult;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.widget.ExerciseExitSimpleDialog;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Addstarscorev1;
import com.baidu.homework.common.net.model.v1.Addstarscorev1$Input;
import com.baidu.homework.common.net.model.v1.Courseexercisegetengexerciselist;
import com.baidu.homework.common.net.model.v1.ExerciseGetRecordExerciseList;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;

public class ChapterResultActivity extends LiveBaseActivity implements View.OnClickListener {

	/**
	 * Builds the intent for the chapter exercise mode (type 1, full screen). The keys must match
	 * those read in readIntentExtras, including the ADUDIO_FLAGE spelling.
	 */
	public static Intent createIntent(Context context,
									  int courseId,
									  int lessonId,
									  int inputPurpose,
									  int scorePage,
									  int rightNum,
									  int totalNum,
									  Courseexercisegetengexerciselist input,
									  boolean audioEnabled) {
		Intent intent = new Intent(context, ChapterResultActivity.class);
		intent.putExtra("INPUT_NEED_LANDSCAPE", true);
		intent.putExtra("course_id", courseId);
		intent.putExtra("lesson_id", lessonId);
		intent.putExtra("input_purpose", inputPurpose);
		intent.putExtra("exercise_type", 1);
		intent.putExtra("score_page", scorePage);
		intent.putExtra("input_data", input);
		intent.putExtra("right_num", rightNum);
		intent.putExtra("total_num", totalNum);
		intent.putExtra("ADUDIO_FLAGE", audioEnabled);
		return intent;
	}

	/**
	 * Builds the intent for the record mode (type 0, not full screen). right_num and total_num are
	 * not put here, so they read back as 0.
	 */
	public static Intent createIntent(Context context,
									  int courseId,
									  int lessonId,
									  int inputPurpose,
									  int scorePage,
									  ExerciseGetRecordExerciseList input,
									  boolean audioEnabled) {
		Intent intent = new Intent(context, ChapterResultActivity.class);
		intent.putExtra("INPUT_NEED_LANDSCAPE", false);
		intent.putExtra("course_id", courseId);
		intent.putExtra("lesson_id", lessonId);
		intent.putExtra("input_purpose", inputPurpose);
		intent.putExtra("exercise_type", 0);
		intent.putExtra("score_page", scorePage);
		intent.putExtra("input_data", input);
		intent.putExtra("ADUDIO_FLAGE", audioEnabled);
		return intent;
	}

	private ImageView occupiedImage;
	private TextView accuracyText;
	private RelativeLayout backgroundLayout;

	private View retryView;
	private View exitView;
	private View addScoreView;
	private View backView;
	private RelativeLayout bottomActionLayout;
	LinearLayout addScoreLayout;
	LinearLayout getScoreLayout;

	Courseexercisegetengexerciselist chapterExerciseInput;
	ExerciseGetRecordExerciseList readAfterInput;
	int exerciseType;
	int courseId;
	int lessonId;
	private int inputPurpose;
	/**
	 * Purpose value sent with the add-score request; readIntentExtras derives it from
	 * inputPurpose.
	 */
	int addScorePurpose;
	/**
	 * Stays 0 while the score is unclaimed and becomes 1 once the claim animation ends. It decides
	 * which layout is visible and how back behaves.
	 */
	int scorePage;
	private TextView scoreAnimText;
	/**
	 * Length of the claim animation in milliseconds. The add-score button also waits this plus
	 * 1000 ms between accepted clicks.
	 */
	long animDuration = 500;
	private int rightNum;
	private int totalNum;
	private boolean audioEnabled;
	private ResultAudioPlayer audioPlayer;
	/**
	 * Time of the last accepted add-score click. It starts at 0, so the first click always passes.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayoutWithTitle(R.layout.live_base_chapter_result_layout, true);
		boolean needLandscape = false;
		if (getIntent() != null) {
			needLandscape = getIntent().getBooleanExtra("INPUT_NEED_LANDSCAPE", false);
		}

		// The full-screen and in-screen layout flags are set only in the chapter exercise mode.
		if (needLandscape) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}

		// readIntentExtras must run before initViews, which branches on exerciseType and reads the
		// input object for that mode.
		readIntentExtras();
		initViews();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			courseId = intent.getIntExtra("course_id", 0);
			lessonId = intent.getIntExtra("lesson_id", 0);
			inputPurpose = intent.getIntExtra("input_purpose", 0);
			// inputPurpose 3 maps to purpose 5 for the add-score request. Any other value,
			// including a missing extra read as 0, maps to 6.
			if (inputPurpose == 3) {
				addScorePurpose = 5;
			} else {
				addScorePurpose = 6;
			}
			exerciseType = intent.getIntExtra("exercise_type", 0);
			// Only the input for the current mode is read and the other stays null, so code that
			// uses an input must check exerciseType first.
			if (exerciseType == 0) {
				readAfterInput = (ExerciseGetRecordExerciseList) intent.getSerializableExtra("input_data");
			} else if (exerciseType == 1) {
				chapterExerciseInput = (Courseexercisegetengexerciselist) intent.getSerializableExtra("input_data");
			}
			scorePage = intent.getIntExtra("score_page", 0);
			rightNum = intent.getIntExtra("right_num", 0);
			totalNum = intent.getIntExtra("total_num", 0);
			// Audio defaults to on when the extra is missing.
			audioEnabled = intent.getBooleanExtra("ADUDIO_FLAGE", true);
		}
	}

	public void playResultAudio() {
		// A fresh player is made on each call and kept in audioPlayer so onDestroy can release it.
		audioPlayer = new ResultAudioPlayer(this);
		audioPlayer.play();
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.relativelay_chapter_result_bg);
		accuracyText = (TextView) findViewById(R.id.textview_live_chapter_result_accuracy);
		occupiedImage = (ImageView) findViewById(R.id.img_live_chapter_result_occupied);
		scoreAnimText = (TextView) findViewById(R.id.tv_score_anim);
		bottomActionLayout = (RelativeLayout) findViewById(R.id.rl_action_bottom);
		backView = findViewById(R.id.imge_chapter_result_back);
		// The action layout is inflated into the bottom bar before the button lookups below, so
		// any views it supplies are already in the tree when they are searched for.
		if (exerciseType == 0) {
			LayoutInflater.from(this).inflate(R.layout.live_chapter_exercise_action_item_readafter,
					bottomActionLayout,
					true);
			backView.setBackgroundResource(R.drawable.live_base_drag_exercise_back_bg);
			accuracyText.setTextColor(Color.WHITE);
			occupiedImage.setImageResource(R.drawable.live_chapter_occupied_old);

		} else {
			LayoutInflater.from(this).inflate(R.layout.live_chapter_exercise_action_item_normal,
					bottomActionLayout,
					true);
			backView.setBackgroundResource(R.drawable.live_base_exercise_back_bg);
			accuracyText.setTextColor(getResources().getColor(R.color.common_gray_level_1));
			occupiedImage.setImageResource(R.drawable.live_chapter_occupied);
		}
		addScoreLayout = (LinearLayout) findViewById(R.id.linearlay_live_chapter_result_addscore);
		getScoreLayout = (LinearLayout) findViewById(R.id.linearlay_live_chapter_result_getscore);
		retryView = findViewById(R.id.img_live_chapter_result_retry);
		exitView = findViewById(R.id.img_live_chapter_result_exit);
		addScoreView = findViewById(R.id.img_chapter_result_addscore);

		// 得分
		if (exerciseType == 0) {
			backgroundLayout.setBackgroundResource(R.drawable.live_base_readafter_exercise_gradient_bg);
			accuracyText.setText(getResources().getString(R.string.live_score_record_hind));
			scoreAnimText.setText("+" + readAfterInput.score);
		} else if (exerciseType == 1) {
			// Example: totalNum 5 and rightNum 3 give a line saying 5 questions were done and 3
			// were right.
			String completeText = "你完成了" + totalNum + "道题，答对" + rightNum + "道";
			accuracyText.setText(completeText);
			// The score is shown with a plus sign, so a score of 10 becomes +10. This view is the
			// one the claim animation moves.
			scoreAnimText.setText("+" + chapterExerciseInput.score);
		}

		// 进入的页面
		if (scorePage == 0) {
			addScoreLayout.setVisibility(View.GONE);
			getScoreLayout.setVisibility(View.VISIBLE);
		} else {
			addScoreLayout.setVisibility(View.VISIBLE);
			getScoreLayout.setVisibility(View.GONE);
		}
	
		if (audioEnabled) {
			playResultAudio();
		}

		addScoreView.setOnClickListener(this);
		retryView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_chapter_result_addscore) { // 领取
			// A claim is accepted only if more than animDuration + 1000 = 1500 ms have passed
			// since the last accepted one. Clicks at 0 and 1200 ms send one request; a third click
			// at 1600 ms sends another.
			if ((System.currentTimeMillis() - lastClickTime) > animDuration + 1000) {
				lastClickTime = System.currentTimeMillis();
				requestAddScore(scoreAnimText);
			}
			// The stat event is sent on every click, including clicks the time check drops.
			if (exerciseType == 0) {
				StatManager.sendEventTag("LIVE_PREVIEW_GET_POINTS_CLICKED", "lesson_id", lessonId
						+ "");
			} else if (exerciseType == 1) {
				StatManager.sendEventTag("LIVE_REVIEW_GET_POINTS_CLICKED", "lesson_id", lessonId
						+ "");
			}
		} else if (id == R.id.img_live_chapter_result_retry) { // 重答
			if (exerciseType == 0) {
				StatManager.sendEventTag("LIVE_PREVIEW_PRACTICE_AGAIN_CLICKED", "lesson_id", lessonId
						+ "");
				// The router call is guarded, so a failure to build or start the intent is only
				// printed. The finish below still runs, so this screen closes either way.
				try {
					Bundle bundle = new Bundle();
					bundle.putInt("course_id", courseId);
					bundle.putInt("lesson_id", lessonId);
					bundle.putInt("input_purpose", inputPurpose);
					bundle.putSerializable("input_data", readAfterInput);
					startActivity(FunctionRouter.createIntent(Function.READAFTER, bundle));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (exerciseType == 1) {
				StatManager.sendEventTag("LIVE_REVIEW_PRACTICE_AGAIN_CLICKED", "lesson_id", lessonId
						+ "");
				try {
					Bundle bundle = new Bundle();
					bundle.putInt("course_id", courseId);
					bundle.putInt("lesson_id", lessonId);
					bundle.putInt("input_purpose", inputPurpose);
					bundle.putSerializable("input_data", chapterExerciseInput);
					startActivity(FunctionRouter.createIntent(Function.CHAPTER_EXERCISE, bundle));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			finish();
		} else if (id == R.id.img_live_chapter_result_exit) { // 退出
			finish();
		} else if (id == R.id.imge_chapter_result_back) { // 上边的返回键
			// An unclaimed score asks before leaving; once the score is claimed, the button just
			// finishes.
			if (scorePage == 0) {
				showExitDialog();
			} else {
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Follows the same rule as the top back button, so the system back key cannot skip the
		// unclaimed-score prompt.
		if (scorePage == 0) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void showExitDialog() {
		// The cancel button and dialog cancel have empty listeners, so they leave the activity
		// open. Only the confirm button logs the quit and finishes.
		new ExerciseExitSimpleDialog(this).setBackgroundRes(R.drawable.live_chapter_result_dialog_bg).setContentText(
				getResources().getString(R.string.live_score_title)).setCloseVisible(false).setCancelText(
				"去领取").setCancelListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		}).setSureListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (exerciseType == 0) {
					StatManager.sendEventTag("LIVE_PREVIEW_NOT_GET_POINTS_QUIT_CONFIRM_CLICKED", "lesson_id", lessonId
							+ "");
				} else if (exerciseType == 1) {
					StatManager.sendEventTag("LIVE_REVIEW_NOT_GET_POINTS_QUIT_CONFIRM_CLICKED", "lesson_id", lessonId
							+ "");
				}
				finish();
			}
		}).setDialogCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		}).show();
	}

	private void requestAddScore(final TextView view) {
		// Captured when the request is sent and handed to the error log along with the rebuilt
		// input.
		final long requestTime = TimeUtils.currentTime();
		NetRequestHelper.request(this, Addstarscorev1$Input.buildInput(lessonId, courseId, addScorePurpose), new NetResponseListener<Addstarscorev1>() {
			@Override
			public void onResponse(Addstarscorev1 response) {
				// Sets finishStatus 2 on the input object held here, which the retry button passes
				// on.
				if (exerciseType == 0) {
					readAfterInput.finishStatus = 2;
				} else if (exerciseType == 1) {
					chapterExerciseInput.finishStatus = 2;
				}
				view.setVisibility(View.VISIBLE);
				// The score text rises 30 dp while fading from 1.0 to 0.1 over animDuration, with
				// both animators running together.
				float transY = DisplayUtils.dpToPx(30.0f);
				ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -transY);
				ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.7f, 0.5f, 0.1f);

				AnimatorSet set = new AnimatorSet();
				set.play(moveAnim).with(alphaAnim);
				set.setDuration(animDuration);
				set.start();
				// onAnimationEnd switches to the claimed layout, hides the score text and sets
				// scorePage to 1, so back no longer prompts.
				set.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						addScoreLayout.setVisibility(View.VISIBLE);
						getScoreLayout.setVisibility(View.GONE);
						view.setVisibility(View.GONE);
						view.clearAnimation();
						scorePage = 1;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});
			}

		}, new NetErrorListener() {
			@Override
			public void onErrorResponse(NetError error) {
				// The input is rebuilt from the same fields for logging, and then the error's info
				// is shown as a toast. scorePage stays 0, so the claim can be tried again.
				LiveStatLogger.logNetError(
						Addstarscorev1$Input.buildInput(lessonId, courseId, addScorePurpose).toString(),
						error,
						requestTime);
				ToastUtil.show((error.getErrorCode().getErrorInfo()));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when audio was disabled and never played.
		if (audioPlayer != null) {
			audioPlayer.release();
		}
	}
}
