/*
 * Builds one ViewPager page for each question in the activity's exerciseList, taking the page
 * count from the activity's totalCount. Pages are made from text views added at run time. Tapping
 * an option writes the chosen word into the activity's choice and moves its button state to 2.
 * Live pages are kept by position in views, so showResult can mark a page right or wrong, and
 * destroyItem drops them again.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework.livecommon.model.CourseExerciseModel$OptionListItem;
import com.baidu.homework.livecommon.model.CourseExerciseModel$QuestionListItem;
import com.homework.lib_lessondetail.R;

class ChapterPagerAdapter extends PagerAdapter {

	final ChapterExerciseActivity activity;
	/**
	 * Holds only pages that are currently attached, so showResult needs a position that is among
	 * them.
	 */
	private SparseArray<View> views = new SparseArray();

	ChapterPagerAdapter(ChapterExerciseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// exerciseList must hold at least this many entries, since instantiateItem reads it by
		// position.
		return activity.totalCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// One page a question: its title, descriptions and picture, then its options. Tapping an
		// option before the page is submitted chooses it and enables submit.
		CourseExerciseModel model = activity.exerciseList.get(position);
		View view = LayoutInflater.from(activity).inflate(R.layout.live_base_touch_question_item, container, false);
		LinearLayout questionLayout = (LinearLayout) view.findViewById(R.id.ll_touch_question_layout);
		addText(questionLayout, model.questionTitle);
		for (CourseExerciseModel$QuestionListItem question : model.questionList) {
			addText(questionLayout, question.desc);
			// Every question with a picture binds the same single image view, so the last one
			// wins: with pictures on questions 1 and 3, question 3's picture is shown.
			if (!TextUtils.isEmpty(question.pic)) {
				((RecyclingImageView) view.findViewById(R.id.iv_touch_question_image)).bind(StringUtils.getPicUrl(question.pic), 0, 0);
			}
		}
		final LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.ll_touch_option_layout);
		for (final CourseExerciseModel$OptionListItem option : model.optionList) {
			// addText has already added the view to the option layout, so its layout params exist
			// below and are LinearLayout ones.
			TextView optionView = addText(optionLayout, option.word);
			optionView.setBackgroundResource(R.drawable.live_touch_option_bg);
			((LinearLayout.LayoutParams) optionView.getLayoutParams()).topMargin = 12;
			optionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity.buttonState > 2) {
						return;
					}
					// Every option is cleared first, so at most one stays selected on the page.
					for (int i = 0; i < optionLayout.getChildCount(); i++) {
						optionLayout.getChildAt(i).setSelected(false);
					}
					v.setSelected(true);
					activity.choice = option.word;
					activity.setButtonState(2);
				}
			});
		}
		container.addView(view);
		views.put(position, view);
		return view;
	}

	private TextView addText(LinearLayout layout, String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextSize(18);
		// setTextSize takes sp, while this padding and the option top margin are raw pixels.
		textView.setPadding(24, 12, 24, 12);
		layout.addView(textView);
		return textView;
	}

	/**
	 * Marks the page at position as answered: right, or wrong with the right answer.
	 */
	void showResult(int position, boolean right) {
		View view = views.get(position);
		view.findViewById(R.id.rl_touch_question_result).setVisibility(View.VISIBLE);
		((ImageView) view.findViewById(R.id.iv_touch_question_status)).setImageResource(
				right ? R.drawable.live_touch_question_right : R.drawable.live_touch_question_wrong);
		((TextView) view.findViewById(R.id.tv_touch_question_answer)).setText(
				right ? "回答正确" : "回答错误，正确答案：" + activity.exerciseList.get(position).answer);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Dropping the entry keeps showResult from reaching a detached page.
		views.remove(position);
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged instead of
		// keeping the old ones.
		return PagerAdapter.POSITION_NONE;
	}

}
