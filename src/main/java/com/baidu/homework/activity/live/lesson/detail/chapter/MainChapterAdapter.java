/*
 * Backs the list of main chapter rows and works like the child list: setItems copies the items and
 * refreshes, and each item's type is its view type. A row shows the title, an optional hint, the
 * action text and a cache label. Only the action text is clickable, and a tap on it sends the
 * item's type and enabled flag to the MainClickListener.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class MainChapterAdapter extends BaseListAdapter {

	/**
	 * setItems replaces this list wholesale. getMainItem and getItemViewType read it by position,
	 * so an out-of-range position throws IndexOutOfBoundsException.
	 */
	private List<ChapterItem> mainItems = new ArrayList<>();
	MainClickListener mainClickListener;

	public MainChapterAdapter(Context context) {
		super(context, R.layout.live_base_chapter_detail_main_list_item_adapter);
	}

	public void setMainClickListener(MainClickListener mainClickListener) {
		this.mainClickListener = mainClickListener;
	}

	public void setItems(List<ChapterItem> items) {
		mainItems.clear();
		mainItems.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mainItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getMainItem(position);
	}

	@Override
	protected void onBindViewHolder(int position, BaseMarker holder, Object item) {
		bindItem(position, (MainViewHolder) holder, (ChapterItem) item);
	}

	@Override
	protected BaseMarker onCreateViewHolder(View convertView, int type) {
		return createViewHolder(convertView, type);
	}

	protected void bindItem(int position, MainViewHolder holder, final ChapterItem item) {
		holder.titleText.setText(item.getTitle());

		// The hint hides when the description is null or empty. Both branches set visibility
		// because rows are recycled.
		if (!TextUtils.isEmpty(item.getDesc())) {
			holder.hintText.setText(item.getDesc());
			holder.hintText.setVisibility(View.VISIBLE);
		} else {
			holder.hintText.setVisibility(View.GONE);
		}
		holder.inputClassroomText.setText(item.getActionText());
		// The cache label follows item.selected, not enabled.
		holder.cacheText.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		// Enabled items get a ColorStateList and a selector background, so their look changes with
		// view state. Disabled items get one fixed colour and a fixed shape. Both branches are
		// needed on recycled rows.
		if (item.enabled) {
			holder.inputClassroomText.setTextColor(context.getResources().getColorStateList(
					R.color.live_base_chapter_item_text_color_selector));
			holder.inputClassroomText.setBackgroundResource(R.drawable.live_base_playback_item_selector);
		} else {
			holder.inputClassroomText.setTextColor(context.getResources().getColor(R.color.chapter_unenable_textcolor));
			holder.inputClassroomText.setBackgroundResource(R.drawable.live_base_chapter_item_shape_unenale_shape);
		}

		// Only the action text takes taps, and disabled items still report them, with enabled
		// false.
		holder.inputClassroomText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mainClickListener.onMainClick(item.getType(), item.enabled);
			}
		});
	}

	protected MainViewHolder createViewHolder(View convertView, int type) {
		MainViewHolder holder = new MainViewHolder();
		holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.chapter_detail_main_llyt);
		holder.titleText = (TextView) convertView.findViewById(R.id.chapter_detail_main_item_title);
		holder.hintText = (TextView) convertView.findViewById(R.id.chapter_detail_main_item_hint);
		holder.inputClassroomText = (TextView) convertView.findViewById(R.id.chapter_detail_main_item_input_classroom_text);
		holder.cacheText = (TextView) convertView.findViewById(R.id.chapter_detail_main_item_cache);
		return holder;
	}

	public ChapterItem getMainItem(int position) {
		return mainItems.get(position);
	}

	@Override
	public int getViewTypeCount() {
		// the item types (ChapterItemBuilder) run to 12, all on the one row layout
		return 13;
	}

	@Override
	public int getItemViewType(int position) {
		// The same range rule as the child list applies: the Adapter contract accepts only types 0
		// to 12 here.
		return mainItems.get(position).getType();
	}

}
