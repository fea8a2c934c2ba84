/*
 * Fills two vertical course-card sections of the home page from one GoodsCourseindexv4 response.
 * Each fill call first clears its container. If the block title is empty or there are no cards,
 * the call hides both the title and the container. Otherwise it builds one CommonBanControllerV4
 * and view per card. The first section shows at most five cards plus a "more" button, which
 * appends the rest when tapped. The moreCardView field links the fill call to that click handler.
 */
package com.baidu.homework.activity.live.main.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.main.card.commonBan.CommonBanControllerV4;
import com.baidu.homework.activity.live.main.card.commonBan.CommonBanDataV4;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

import java.util.List;

public class HomePageCardFiller {
	/**
	 * Set only when the first section has more than five cards. It holds the more-card part of the
	 * fifth card, hidden at fill time and shown again by the "more" click; each such fill replaces
	 * it.
	 */
	View moreCardView;

	/**
	 * Requires result.banCourseCardBlock to be non-null. result.specialCardBlock and
	 * result.advertisementBlock are read only when there are more than five cards. fr and lastfrom
	 * are passed unchanged to every card controller.
	 */
	public void fillBanCards(final Context context, TextView titleHomePage, LinearLayout containerLinearLayout, GoodsCourseindexv4 result,
			final int fr, final int lastfrom) {
		containerLinearLayout.removeAllViews();
		// 把原来的View全移除掉，然后再添加
		if (TextUtils.isEmpty(result.banCourseCardBlock.blockTitle)) {
			titleHomePage.setVisibility(View.GONE);
			containerLinearLayout.setVisibility(View.GONE);
		} else {
			final List<CommonBanDataV4> list = CommonBanDataV4.convertListFromIndexV4(result);
			if(list.isEmpty()){
				titleHomePage.setVisibility(View.GONE);
				containerLinearLayout.setVisibility(View.GONE);
			} else {
				titleHomePage.setText(result.banCourseCardBlock.blockTitle);
				titleHomePage.setVisibility(View.VISIBLE);
				containerLinearLayout.setVisibility(View.VISIBLE);
				StringBuilder tagIds = new StringBuilder();
				// Up to five cards are bound directly with no "more" button. For example, a list
				// of 3 adds cards 0, 1 and 2 and stops.
				if (list.size() <= 5) {
					for (int i = 0; i < list.size(); i++) {
						CommonBanControllerV4 banController = new CommonBanControllerV4(context, 1, fr, lastfrom);
						View view = View.inflate(context, CommonBanControllerV4.LAYOUT_ID, null);
						banController.bindView(i, list.size(), banController.createViewHolder(view), list.get(i));
						containerLinearLayout.addView(view);
						if(i != 0)
							tagIds.append("");
						tagIds.append(list.get(i).tagId);
					}
				} else {
					// With more than five cards, for example 7, only indices 0 to 4 are added now.
					// Index 4 also has its more-card area hidden. Indices 5 and 6 wait for the
					// "more" click.
					for (int i = 0; i < 5; i++) {
						CommonBanControllerV4 banController = new CommonBanControllerV4(context, 1, fr, lastfrom);
						View view = View.inflate(context, CommonBanControllerV4.LAYOUT_ID, null);
						if(i == 4){
							moreCardView = view.findViewById(R.id.layout_more_card);
							moreCardView.setVisibility(View.GONE);
						}
						// bindView gets the full list size, not the number shown, so each card
						// knows its place in the whole list.
						banController.bindView(i, list.size(), banController.createViewHolder(view), list.get(i));
						containerLinearLayout.addView(view);
						if(i != 0)
							tagIds.append("");
						tagIds.append(list.get(i).tagId);
					}

					View moreView = View.inflate(context, R.layout.live_base_activity_home_page_item_more_click, null);
					final TextView tv_more = (TextView) moreView.findViewById(R.id.tv_more_card);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tv_more.getLayoutParams();
					// The bottom margin is 0 dp when the special block has a title and at least
					// one card, or when the ad block height is non-zero. Otherwise it is 12 dp.
					if((!StringUtils.isEmpty(result.specialCardBlock.blockTitle) && result.specialCardBlock.cardList.size() > 0)||result.advertisementBlock.height != 0)
						//如果专属报班不为空，专属报班底部无边距
						params.bottomMargin = ScreenUtils.dpToPx(0);
					else
						params.bottomMargin = ScreenUtils.dpToPx(12);//底部边距12dp
					tv_more.setLayoutParams(params);
					containerLinearLayout.addView(moreView);

					tv_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The extra cards are appended after the "more" view already in the
							// container, so they appear below it. Only the button text is hidden
							// afterwards. One stat is sent for each card added. Each tap handler
							// runs at most once in effect, because the button is hidden at the
							// end.
							for (int i = 5; i < list.size(); i++) {
								moreCardView.setVisibility(View.VISIBLE);
								CommonBanControllerV4 banController = new CommonBanControllerV4(context, 1, fr, lastfrom);
								View view = View.inflate(context, CommonBanControllerV4.LAYOUT_ID, null);
								banController.bindView(i, list.size(), banController.createViewHolder(view), list.get(i));
								containerLinearLayout.addView(view);
								LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
							}
							tv_more.setVisibility(View.GONE);
						}
					});
				}

				// The joined tag ids only decide whether the stat below is sent; it is sent when
				// any card produced a non-empty tag id.
				if(!StringUtils.isEmpty(tagIds.toString())) {
					LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
				}
			}
		}
	}

	/**
	 * Same flow as fillBanCards but for specialCardBlock, with no cap: every converted card is
	 * added at once. Requires result.specialCardBlock to be non-null.
	 */
	public void fillSpecialCards(final Context context, TextView titleHomePage, LinearLayout containerLinearLayout, GoodsCourseindexv4 result,
			final int fr, final int lastfrom) {
		containerLinearLayout.removeAllViews();
		// 把原来的View全移除掉，然后再添加
		if (TextUtils.isEmpty(result.specialCardBlock.blockTitle)) {
			titleHomePage.setVisibility(View.GONE);
			containerLinearLayout.setVisibility(View.GONE);
		} else {
			final List<CommonBanDataV4> list =CommonBanDataV4.convertListFromZhuanIndexV4(result);
			if(list.isEmpty()){
				titleHomePage.setVisibility(View.GONE);
				containerLinearLayout.setVisibility(View.GONE);
			} else {
				titleHomePage.setText(result.specialCardBlock.blockTitle);
				titleHomePage.setVisibility(View.VISIBLE);
				containerLinearLayout.setVisibility(View.VISIBLE);
				StringBuilder tagIds = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					CommonBanControllerV4 banController = new CommonBanControllerV4(context, 1, fr, lastfrom);
					View view = View.inflate(context, CommonBanControllerV4.LAYOUT_ID, null);
					banController.bindView(i, list.size(), banController.createViewHolder(view), list.get(i));
					containerLinearLayout.addView(view);
					if(i != 0)
						tagIds.append("");
					tagIds.append(list.get(i).tagId);
				}
				if(!StringUtils.isEmpty(tagIds.toString())) {
					LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
				}
			}
		}
	}
}
