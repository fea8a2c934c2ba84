package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page count is read from the activity's totalCount on every call, so changes to that field
 * show after notifyDataSetChanged.
 */
class ChapterPagerAdapter extends PagerAdapter {

	final ChapterExerciseActivity activity;
	private SparseArray<View> views = new SparseArray();

	ChapterPagerAdapter(ChapterExerciseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.totalCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Drops the view stored for this position and then detaches it from the container.
		views.remove(position);
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every page as changed on notifyDataSetChanged, so all pages are
		// destroyed and rebuilt.
		return PagerAdapter.POSITION_NONE;
	}

}
