/*
 * Backs the list of chapter child rows. setItems copies the given ChapterItems into the adapter's
 * own list and refreshes it. Each row shows the item's title and action text, and the guide image
 * appears only for enabled items. A tap on a row sends the item's type and enabled flag to the
 * ChildClickListener, and each item's type also serves as its view type.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterChildAdapter extends BaseListAdapter {

	/**
	 * The adapter owns this list, so later changes to the caller's list don't reach the rows until
	 * setItems runs again.
	 */
	private List<ChapterItem> childItems = new ArrayList<>();
	ChildClickListener childClickListener;

	public ChapterChildAdapter(Context context) {
		super(context, R.layout.live_base_chapter_detail_child_list_item);
	}

	public void setChildClickListener(ChildClickListener childClickListener) {
		this.childClickListener = childClickListener;
	}

	public void setItems(List<ChapterItem> items) {
		childItems.clear();
		childItems.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return childItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getChildItem(position);
	}

	@Override
	protected void onBindViewHolder(int position, BaseMarker holder, Object item) {
		bindItem(position, (ChildViewHolder) holder, (ChapterItem) item);
	}

	@Override
	protected BaseMarker onCreateViewHolder(View convertView, int type) {
		return createViewHolder(convertView, type);
	}

	/**
	 * Both visibility branches are set because rows are recycled; without the VISIBLE branch, a
	 * row that last held a disabled item would keep its image hidden.
	 */
	protected void bindItem(int position, ChildViewHolder holder, final ChapterItem item) {
		if (!item.isEnabled()) {
			holder.guideImage.setVisibility(View.GONE);
		} else {
			holder.guideImage.setVisibility(View.VISIBLE);
		}
		holder.titleText.setText(item.getTitle());
		holder.descriptionText.setText(item.getActionText());
		// The whole row container takes the tap. Disabled items still report it, with enabled
		// false, which leaves the choice to the listener set through setChildClickListener.
		holder.itemContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				childClickListener.onChildClick(item.getType(), item.enabled);
			}
		});
	}

	protected ChildViewHolder createViewHolder(View convertView, int type) {
		ChildViewHolder holder = new ChildViewHolder();
		holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.chapter_detail_child_llyt);
		holder.titleText = (TextView) convertView.findViewById(R.id.chapter_detail_title_text);
		holder.descriptionText = (TextView) convertView.findViewById(R.id.chapter_detail_description_text);
		holder.guideImage = (ImageView) convertView.findViewById(R.id.chapter_detail_guide_img);
		return holder;
	}

	public ChapterItem getChildItem(int position) {
		return childItems.get(position);
	}

	@Override
	public int getViewTypeCount() {
		// the item types (ChapterItemBuilder) run to 12, all on the one row layout
		return 13;
	}

	/**
	 * Android's Adapter contract needs this value to lie between 0 and getViewTypeCount() - 1,
	 * here 0 to 12. A negative type, or one of 13 or more, breaks the list's view recycling.
	 */
	@Override
	public int getItemViewType(int position) {
		return childItems.get(position).getType();
	}

}
