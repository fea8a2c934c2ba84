/*
 * Shows a lesson's homework as a ViewPager of question pages, one per item of the exercise list
 * passed in the launching Intent, and finishes at once if that list is absent or empty. Each page
 * change goes through QuestionPageChangeListener, which records currentPosition and calls
 * showQuestion to refresh the counter, question type, review badge and navigation buttons.
 * saveAnswer stores typed answers by exercise id, while written items keep their picture list on
 * the item itself. checkAndSubmit validates every status 0 item and asks for confirmation, then
 * submitAnswers posts one JSON array whose response listener finishes the screen and whose error
 * listener logs and toasts. Photo results come back through onActivityResult and are uploaded by
 * the fragment at currentPosition.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.common.net.model.v1.Submitexercise;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.photo.PhotoUtils;
import com.baidu.homework.livecommon.photo.PhotoUtils$PhotoId;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.dialogs.WaitingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.baidu.homework.common.net.model.v1.Submitexercise$Input;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Uploadfile;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

/**
 * 课后作业ACTIVITY
 * 
 */
public class HomeworkActivity extends LiveBaseActivity implements View.OnClickListener {
	
	/**
	 * Request code matched in onActivityResult; only results carrying it are handled as a captured
	 * homework photo.
	 */
	private static final int REQUEST_CHOOSE_PICTURE = 1000;

	/**
	 * Set in initViews when the first item's status is 0; it decides which open event is logged
	 * and whether leaving asks for confirmation.
	 */
	private boolean isNewHomework = false;			// 是否进行做题
	int courseId;		
	int lessonId;		
	/**
	 * A value of 1 hides the evaluation entry at start; any other value, including the default 0
	 * when the extra is absent, leaves it visible.
	 */
	private int hasExplain;		
	
	/** key is exerciseid */
	private Map<Integer, String> answerMap = new HashMap<Integer, String>();

	/**
	 * Index of the selected page, written only by QuestionPageChangeListener; onActivityResult
	 * reads it to pick the fragment that uploads the photo. It starts at 0 to match the first page
	 * shown by initViews.
	 */
	int currentPosition = 0;
	private TextView rateTextView;//评价页入口
	/** 查看下题 按钮 */
	private TextView nextPageTextView;
	/** 返回按钮 */
	private ImageView backImageView;
	private ViewPager viewPager;
	private TextView questionNumberText;
	private TextView questionTypeText;
	/** 标记已评论 */
	private ImageView statusImageView;
	public static final String INPUT_COURSE_ID = "INPUT_COURSE_ID";
	public static final String INPUT_HAS_EXPLAIN = "INPUT_HAS_EXPLAIN";
	
	public static final String INPUT_EXERCISE_LIST = "INPUT_EXERCISE_LIST";
	public static final String INPUT_LESSON_ID = "INPUT_LESSON_ID";
	public static final String INPUT_TITLE_NAME = "INPUT_TITLE_NAME";

	private Getexerciselistv1 exerciseList;

	private HomeworkPagerAdapter pagerAdapter;
	
	/**
	 * The exercise list travels as a Serializable extra, so readIntentExtras gets it back with
	 * getSerializableExtra; the title extra is written here but not read by this activity.
	 */
	public static Intent createIntent(Context context, int courseId, int lessonId, String titleStr, int explainFlag, Getexerciselistv1 exerciseList) {
		Intent i = new Intent(context, HomeworkActivity.class);
		i.putExtra(INPUT_COURSE_ID, courseId);
		i.putExtra(INPUT_EXERCISE_LIST, exerciseList);
		i.putExtra(INPUT_LESSON_ID, lessonId);
		i.putExtra(INPUT_HAS_EXPLAIN, explainFlag);
		i.putExtra(INPUT_TITLE_NAME, titleStr);
		return i;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_base_homework_activity);
		readIntentExtras();
		
		// Guards every later list.get(0) and size-based check; without it, initViews and
		// showQuestion(0) would fail on an empty list.
		if (exerciseList == null || exerciseList.list.isEmpty()) {
			ToastUtil.show("没有得到课后作业题");
			finish();
			return;
		} 
		
		// The type parameter is the first item's status as text, or "0" when that item is null.
		StatManager.sendEventParams("LIVE_CLICK_HOMEWORK_DETAIL", 
				"course_id", courseId + "", 
				"lesson_id", lessonId + "", 
				"type", exerciseList.list.get(0) != null ? exerciseList.list.get(0).status + "" : 0 + "");
		
		initViews();
	}
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		setTitleBarText("课后作业");
		setRightButtonVisible(false);
		setTitleBarVisible(false);
		
		backImageView = (ImageView)findViewById(R.id.imagebtn_live_base_homework_back);
		rateTextView = (TextView)findViewById(R.id.textview_live_base_homework_rate);
		nextPageTextView = (TextView)findViewById(R.id.textview_live_base_homework_next_page);
		rateTextView.setOnClickListener(this);
		nextPageTextView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		viewPager = (ViewPager)findViewById(R.id.live_homework_viewpager);
		questionNumberText = (TextView)findViewById(R.id.live_homework_question_number_text);
		questionTypeText = (TextView)findViewById(R.id.live_homework_question_type_text);
		statusImageView = (ImageView)findViewById(R.id.live_homework_question_status_img);
		
		// Only the first item decides the mode: a list whose first item has status 0 counts as new
		// homework even if later items are reviewed.
		if(exerciseList.list.get(0).status == 0) {
			isNewHomework = true;
		}
		if(!isNewHomework) {
			StatManager.sendEventParams("LIVE_CLICK_CHECK_HOMEWROK", "course_id", courseId + "", "lesson_id", lessonId + "");
		} else {
			StatManager.sendEventParams("LIVE_CLICK_SUBMIT", "courseId", courseId + "", "lessonId", lessonId + "");
		}
		if(hasExplain == 1){
			rateTextView.setVisibility(View.GONE);
		}
		
		pagerAdapter = new HomeworkPagerAdapter(getSupportFragmentManager(), exerciseList.list);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Keeps up to three pages on each side alive, so their fragments and loaded web content
		// are kept while paging.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		// Fills the header and buttons for the first page directly.
		showQuestion(0);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.textview_live_base_homework_rate == id) {
			openEvaluationList();
			
		} else if (R.id.textview_live_base_homework_next_page == id) {
			// For a 5-item list at index 4, 4 + 1 > 4 opens the evaluation list; the following
			// setCurrentItem(5) lies past the last page, and ViewPager clamps it to index 4, so
			// the page stays.
			if(viewPager.getCurrentItem() + 1 > exerciseList.list.size() - 1) {	// 已到最后一题，打开评价列表
				openEvaluationList();
			}
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			
		} else if (R.id.imagebtn_live_base_homework_back == id) {
			finish();
		}
	}

	/**
	 * 从onCreate 开启ACTIVITY时读入传递的参数
	 */
	public void readIntentExtras() {
		Intent i = getIntent();
		if (i != null) {
			// Absent extras fall back to 0; a missing exercise list stays null, which onCreate
			// catches.
			courseId = i.getIntExtra(INPUT_COURSE_ID, 0);
			lessonId = i.getIntExtra(INPUT_LESSON_ID, 0);
			hasExplain = i.getIntExtra(INPUT_HAS_EXPLAIN, 0);
			exerciseList = (Getexerciselistv1)i.getSerializableExtra(INPUT_EXERCISE_LIST);
		}
	}

	void showQuestion(int position) {
		// For position 2 of a 5-item list the format arguments are "3" and "5道题".
		questionNumberText.setText(getString(R.string.live_homework_question_number, String.valueOf(position + 1), exerciseList.list.size() + "道题"));
		
		int qType = exerciseList.list.get(position).qType;
		// Type 0 is single choice, 1 multiple choice, 2 a written answer; any other value leaves
		// the label empty.
		String typeStr = qType == 0 ? "单选题" : qType == 1 ? "多选题" : qType == 2 ? "解答题" : "";
		questionTypeText.setText(typeStr);
		
		int status = exerciseList.list.get(position).status;
		updateNavButtons(position, status);

		// Status 0 and any status outside 0 to 2 hide the badge; 1 shows the in-review badge and 2
		// the reviewed badge.
		if (status == 0) {
			statusImageView.setVisibility(View.GONE);
			
		} else if (status == 1) {	// 批改中
			statusImageView.setVisibility(View.VISIBLE);
			statusImageView.setImageResource(R.drawable.live_homework_ic_to_review);
			
		} else if (status == 2) {	// 已批改  
			statusImageView.setVisibility(View.VISIBLE);
			
			// Only written questions use the homework-wide rate; a value of "1" to "4" picks a
			// rank badge, and any other or empty value falls back to the plain reviewed badge.
			if (qType == 2) {		// 解答题显示更详细的状态
				if (!TextUtils.isEmpty(exerciseList.homeworkRate)) {
					switch (exerciseList.homeworkRate) {
						case "1":
							statusImageView.setImageResource(R.drawable.live_course_homework_rank_1);
							break;
						case "2":
							statusImageView.setImageResource(R.drawable.live_course_homework_rank_2);
							break;
						case "3":
							statusImageView.setImageResource(R.drawable.live_course_homework_rank_3);
							break;
						case "4":
							statusImageView.setImageResource(R.drawable.live_course_homework_rank_4);
							break;
						default:
							statusImageView.setImageResource(R.drawable.live_homework_ic_has_reviewed);
							break;
					}
				} else {
					statusImageView.setImageResource(R.drawable.live_homework_ic_has_reviewed);
				}
			} else {
				statusImageView.setImageResource(R.drawable.live_homework_ic_has_reviewed);
			}
		} else {
			statusImageView.setVisibility(View.GONE);
		}
	}

	void updateNavButtons(int position, int status) {
		// On the last page a reviewed item turns the next button into the evaluation entry
		// (onClick then opens the evaluation list) and hides the separate rate view; any other
		// status hides the next button.
		if (position >= exerciseList.list.size() - 1) {	// 翻到最后一页
			if (status == 2) {	// 已批改状态
				rateTextView.setVisibility(View.GONE);
				nextPageTextView.setText(R.string.live_base_homework_rate);
				nextPageTextView.setBackgroundColor(Color.TRANSPARENT);
				nextPageTextView.setTextColor(getResources().getColor(R.color.live_common_text_item_color));
			} else {
				nextPageTextView.setVisibility(View.GONE);
			}
			
		} else {
			// This branch only ever shows the rate entry and never hides it, so once visible it
			// stays until the last reviewed page hides it.
			if (status == 2) {	// 已批改
				rateTextView.setVisibility(View.VISIBLE);
				rateTextView.setText(R.string.live_base_homework_rate);
				rateTextView.setTextColor(getResources().getColor(R.color.live_common_text_item_color));
			}
			
			nextPageTextView.setVisibility(View.VISIBLE);
			nextPageTextView.setText("下一题");
			nextPageTextView.setBackgroundColor(Color.TRANSPARENT);
			nextPageTextView.setTextColor(getResources().getColor(R.color.live_base_common_normal));
		}
	}
	
    /**
     * A later call for the same exercise id replaces the earlier answer; checkAndSubmit,
     * isAllAnswered and submitAnswers read it back through getAnswer.
     */
    public void saveAnswer(int exerciseId, String answerStr) {
   		answerMap.put(exerciseId, answerStr);
    }

    /**
     * Never returns null: an unknown id gives an empty string, which TextUtils.isEmpty treats as
     * unanswered.
     */
    public String getAnswer(int exerciseId) {
    	String answerStr = answerMap.get(exerciseId);
    	return (answerStr == null) ? "" : answerStr;
    }

	/**
	 * 接受拍照图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CHOOSE_PICTURE) {
			if (resultCode == RESULT_OK) {
				// The capture file is rebuilt from the homework photo id rather than read from
				// data; an absent or empty file counts as a failed capture.
				File captureFile = PhotoUtils.createCaptureFile(PhotoUtils$PhotoId.HOMEWORK);
				if (captureFile != null && captureFile.exists() && captureFile.length() > 0) {
					// When no fragment is found at currentPosition nothing is uploaded and no
					// message is shown; otherwise the fragment is cast to HomeworkPageFragment and
					// PhotoUploadCallback later dismisses the waiting dialog.
					if (pagerAdapter.getFragment(currentPosition) != null) {

						WaitingDialog dialog = WaitingDialog.show(this, "上传中...");
						((HomeworkPageFragment)pagerAdapter.getFragment(currentPosition)).uploadPhoto(this, PhotoUtils$PhotoId.HOMEWORK, 
								new PhotoUploadCallback(this, dialog));
					
					}
				} else {
					ToastUtil.showRes(R.string.common_capture_failed);
				}
			} else if (resultCode == 100) {
				ToastUtil.showRes(R.string.common_capture_failed);
			}
		}
	}
	
	private OnPageChangeListener pageChangeListener = new QuestionPageChangeListener(this);
	
    /**
     * For lessonId 42 the path is "/course/exercise/getevaluationlist?lessonId=42" before
     * LiveCommon.sign runs; any exception is only printed, so a failure leaves the user on this
     * screen.
     */
    private void openEvaluationList() {
		try {
			String path = "/course/exercise/getevaluationlist";
			path += "?lessonId=" + lessonId;
			path = LiveCommon.sign(path);
			Bundle data = new Bundle();
			data.putString("INPUT_URL", path);
			startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, data));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * The back key also lands here through onKeyDown; only new homework asks first, with a dialog
	 * saying this attempt is not kept.
	 */
	@Override
	public void onLeftButtonClicked(View v) {
		if (isNewHomework) {
			confirmExit();
		} else {
			finish();
		}
	}

	/**
	 * Only the exit choice has a listener, which finishes the activity; the other choice has none
	 * here.
	 */
	public void confirmExit() {
		new MDialogBuilder(this)
        .content("将不保存你的本次做题纪录")
        .negativeText("退出")
        .positiveText("继续完成")
        .onNegative(new ExitDialogClickListener(this))
        .show();
	}

	/**
	 * Stops at the first unanswered status 0 item and reports it one-based, e.g. a written item at
	 * index 1 without pictures gives question 2. Items with other statuses are skipped, and a
	 * status 0 written item needs non-null result and answer objects. The confirmation dialog
	 * appears only when all items pass.
	 */
	public void checkAndSubmit() {
		List<Getexerciselistv1.ListItem> list = exerciseList.list;
		for (int i = 0, size = list.size(); i < size; i++) {
			Getexerciselistv1.ListItem item = list.get(i);
			if (item.status == 0) {
				if (item.qType == 2) {
					List<String> picArray = item.result.answer.pic;
					if (picArray == null || picArray.size() <= 0) {
						ToastUtil.show(getString(R.string.homework_question_not_upload, i + 1));
						return;
					}
				} else {
					String answer = getAnswer(item.id);
					if (TextUtils.isEmpty(answer)) {
						ToastUtil.show(getString(R.string.homework_question_not_upload, i + 1));
						return;
					}
				}
			}
		}

		showSubmitConfirm();
	}

	void showSubmitConfirm() {
		new MDialogBuilder(this)
        .contentRes(R.string.live_homework_confirm_to_submit)
        .negativeTextRes(R.string.live_homework_check_again)
        .positiveTextRes(R.string.live_homework_submit_immediately)
        .onPositive(new SubmitDialogClickListener(this))
        .show();
	}

	/**
	 * Builds one object per status 0 item with exerciseId plus either a pic string or a result
	 * string, and sends the whole array as one string with courseId and lessonId.
	 */
	void submitAnswers() {
		JSONArray answerArray = new JSONArray();
		List<Getexerciselistv1.ListItem> list = exerciseList.list;
		try {
			for (int i = 0, size = list.size(); i < size; i++) {
				Getexerciselistv1.ListItem item = list.get(i);
				if (item.status == 0) {
					JSONObject jsonItem = new JSONObject();
					jsonItem.put("exerciseId", item.id);
					if (item.qType == 2) {
						List<String> imgArray = item.result.answer.pic;
						if (imgArray != null && imgArray.size() > 0) {
							StringBuilder sb = new StringBuilder();
							for (int j = 0, picCount = imgArray.size(); j < picCount; j++) {
								sb.append("\"");
								String img = imgArray.get(j);
								int start = img.indexOf("fudao_");
								int end = img.indexOf(".jpg");
								if (start == -1) start = 0;
								if (end == -1) end = img.length(); else end += 4;
								sb.append(img.substring(start, end));
								sb.append("\"");
								if (j != imgArray.size() - 1) {
									sb.append(",");
								}
							}
							// pic holds array text rather than a nested JSONArray, e.g. two images
							// give ["fudao_1.jpg","fudao_2.jpg"]; a written item without pictures
							// gets no pic key.
							jsonItem.put("pic", String.format("[%s]", sb.toString()));
						}
					} else {
						String answer = getAnswer(item.id);
						// An empty answer leaves the object with only exerciseId.
						if (!TextUtils.isEmpty(answer)) {
							jsonItem.put("result", getAnswer(item.id));
						}
					}
					answerArray.put(jsonItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The start time goes to the error listener so the failure log carries when the request
		// began.
		long startTime = TimeUtils.currentTimeMillis();
		NetRequestHelper.request(this, Submitexercise$Input.buildInput(courseId, lessonId, answerArray.toString(), 2, 0, 0L),
				new SubmitResponseListener(this), new SubmitErrorListener(this, answerArray, startTime));
	}
	
	/**
	 * Same rules as checkAndSubmit without messages: true when every status 0 item has pictures
	 * (written) or a non-empty stored answer; an all-submitted list returns true.
	 */
	public boolean isAllAnswered() {
		List<Getexerciselistv1.ListItem> list = exerciseList.list;
		for (int i = 0, size = list.size(); i < size; i++) {
			Getexerciselistv1.ListItem item = list.get(i);
			if (item.status == 0) {
				if (item.qType == 2) {
					List<String> picArray = item.result.answer.pic;
					if (picArray == null || picArray.size() == 0) {
						return false;
					}
				} else {
					String answer = getAnswer(item.id);
					if (TextUtils.isEmpty(answer)) {
						return false;
					}
				}
			}
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, so the default back handling never runs and
		// onLeftButtonClicked decides whether to leave.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onLeftButtonClicked(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	static class QuestionPageChangeListener implements OnPageChangeListener {
		final HomeworkActivity activity;

		QuestionPageChangeListener(HomeworkActivity homeworkActivity) {
			this.activity = homeworkActivity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// currentPosition is set before the refresh so a later onActivityResult targets the
			// page now shown.
			this.activity.currentPosition = position;
			this.activity.showQuestion(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Casts the result to Uploadfile; a null result counts as failure, and the waiting dialog is
	 * dismissed either way.
	 */
	static class PhotoUploadCallback implements ResultCallback {
		final WaitingDialog dialog;
		final HomeworkActivity activity;

		PhotoUploadCallback(HomeworkActivity homeworkActivity, WaitingDialog waitingDialog) {
			this.activity = homeworkActivity;
			this.dialog = waitingDialog;
		}

		@Override
		public void callback(Object result) {
			onUploadResult((Uploadfile) result);
		}

		public void onUploadResult(Uploadfile uploadResult) {
			this.dialog.dismiss();
			if (uploadResult == null) {
				ToastUtil.show("图片上传失败");
			} else {
				ToastUtil.show("图片上传成功");
			}
		}
	}

	static class ExitDialogClickListener implements DialogClickListener {
		final HomeworkActivity activity;

		ExitDialogClickListener(HomeworkActivity homeworkActivity) {
			this.activity = homeworkActivity;
		}

		@Override
		public void onClick(MDialog dialog, DialogAction which) {
			// Finishes without submitting; answers kept in answerMap are lost with the activity.
			this.activity.finish();
		}
	}

	static class SubmitDialogClickListener implements DialogClickListener {
		final HomeworkActivity activity;

		SubmitDialogClickListener(HomeworkActivity homeworkActivity) {
			this.activity = homeworkActivity;
		}

		@Override
		public void onClick(MDialog dialog, DialogAction which) {
			this.activity.submitAnswers();
		}
	}

	static class SubmitResponseListener extends NetResponseListener {
		final HomeworkActivity activity;

		SubmitResponseListener(HomeworkActivity homeworkActivity) {
			this.activity = homeworkActivity;
		}

		@Override
		public void onResponse(Object response) {
			onSubmitSuccess((Submitexercise) response);
		}

		/**
		 * Shows a fixed toast and the score comment, then reports RESULT_OK to the caller and
		 * closes; scoreInfo must be non-null here.
		 */
		public void onSubmitSuccess(Submitexercise ret) {
			ToastUtil.show("答案提交了");
			ToastUtil.showWithDelta(ret.scoreInfo.comment, ret.scoreInfo.score);
			this.activity.setResult(RESULT_OK);
			this.activity.finish();
		}
	}

	static class SubmitErrorListener extends NetErrorListener {
		final JSONArray answerArray;
		final HomeworkActivity activity;
		final long startTime;

		SubmitErrorListener(HomeworkActivity homeworkActivity, JSONArray answerArray, long startTime) {
			this.activity = homeworkActivity;
			this.answerArray = answerArray;
			this.startTime = startTime;
		}

		@Override
		public void onErrorResponse(NetError error) {
			// Rebuilds the same input from the activity's ids and the captured answer array, so
			// the logged request matches what was sent, then toasts the error code's message.
			LiveStatLogger.logNetError(Submitexercise$Input.buildInput(this.activity.courseId, this.activity.lessonId, this.answerArray.toString(), 2, 0, 0L).toString(), error, this.startTime);
			ToastUtil.show(error.getErrorCode().getErrorInfo());
		}
	}
}
