/*
 * A home-page block listing group-buy offers in a LiveViewFlipper, one card per team item, under a
 * block title. bindBlock hides the block when its data is incomplete. Otherwise it rebuilds every
 * card: subject tag, bold name, time, price with a shrunken unit and bold digits, a struck-through
 * original price, an HTML team description and a row of overlapping member avatars. Card clicks
 * and the label click open a signed URL built by LiveStatHelper.buildStatUrl. Exposure, click and
 * flip events are reported through LiveStatHelper.sendStat.
 */
package com.baidu.homework.activity.live.main.view.index;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4$JoinTeamBlock$TeamListItem;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4$JoinTeamBlock$TeamListItem$TeamMemberListItem;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

import java.util.List;

/**
 * 首页拼团列表
 */
public class PinTuanListView extends RelativeLayout {
    private View container;
    private TextView labelView;
    private TextView titleView;
    private LiveViewFlipper viewFlipper;

    /**
     * 构造方法
     */
    public PinTuanListView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 构造方法
     */
    public PinTuanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 构造方法
     */
    public PinTuanListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * 初始化Views.
     */
    private void initViews() {
        container = LayoutInflater.from(getContext()).inflate(R.layout.live_discount_fliper_view, this, true);
        titleView = (TextView) container.findViewById(R.id.title_tv);
        labelView = (TextView) container.findViewById(R.id.live_main_season_course_label_tv);
        viewFlipper = (LiveViewFlipper) container.findViewById(R.id.viewflipper);
    }

    /**
     * 绑定数据.
     */
    public void bindBlock(final GoodsCourseindexv4.JoinTeamBlock block) {
        // A null block, an empty title or an empty team list hides the whole view and skips all
        // binding.
        if (block == null || TextUtils.isEmpty(block.blockTitle) || block.teamList == null || block.teamList.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Auto-start is only ever switched off here, so a later bind with several teams keeps
        // whatever setting the flipper already had.
        if (block.teamList.size() == 1) {
            viewFlipper.setAutoStart(false);
        }
        final List<GoodsCourseindexv4$JoinTeamBlock$TeamListItem> discountItemList = block.teamList;
        // Old cards are removed first, so rebinding replaces the content rather than adding to it.
        viewFlipper.removeAllViews();
        for (int i = 0; i < discountItemList.size(); i++) {
            View flipperView = LayoutInflater.from(getContext()).inflate(R.layout.live_discount_short_class_view, null);
            View llFlipperRoot = flipperView.findViewById(R.id.ll_entry_ban_root);
            TextView ivFlipperTag = (TextView) flipperView.findViewById(R.id.iv_entry_ban_card_flag);
            TextView tvFlipperTime = (TextView) flipperView.findViewById(R.id.tv_entry_ban_card_time);
            TextView tvFlipperTitle = (TextView) flipperView.findViewById(R.id.tv_entry_ban_card_title);
            FrameLayout llFlipperAvatar = (FrameLayout) flipperView.findViewById(R.id.ll_entry_ban_card_avatar_list);
            TextView price_tv = (TextView) flipperView.findViewById(R.id.entry_ban_card_price_tv);
            TextView preprice_tv = (TextView) flipperView.findViewById(R.id.tv_lesson_info_price_pre);
            TextView stnum_tv = (TextView) flipperView.findViewById(R.id.entry_ban_card_st_num_tv);

            final GoodsCourseindexv4$JoinTeamBlock$TeamListItem discountItem = discountItemList.get(i);
            titleView.setText(block.blockTitle);
            ivFlipperTag.setText(discountItem.subjectName);
            tvFlipperTitle.setText(discountItem.skuName);
            tvFlipperTitle.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvFlipperTitle.getPaint().setFakeBoldText(true);
            tvFlipperTime.setText(discountItem.onlineTime);

            String price = discountItem.priceUnit + discountItem.price;
            SpannableString sp = new SpannableString(price);
            // Only the first character is shrunk to 60%, and everything after it is bold, e.g.
            // unit "$" and price "99" give a small "$" and a bold "99"; a unit longer than one
            // character is only partly shrunk.
            sp.setSpan(new RelativeSizeSpan(0.6f), 0, 1, 0);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 1, price.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            price_tv.setText(sp);
            stnum_tv.setText(Html.fromHtml(discountItem.joinTeamDesc));

            preprice_tv.setText(discountItem.priceUnit + discountItem.originPrice);
            // The original price is drawn struck through next to the current price.
            preprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            preprice_tv.getPaint().setAntiAlias(true);

            // Avatars are cleared before being added, so no stale faces stay on the card.
            llFlipperAvatar.removeAllViews();
            for (int j = 0; j < discountItem.teamMemberList.size(); j++) {
                GoodsCourseindexv4$JoinTeamBlock$TeamListItem$TeamMemberListItem discountTeacher = discountItem.teamMemberList.get(j);
                RecyclingImageView iconView = new RecyclingImageView(getContext());
                iconView.bind(discountTeacher.userAvatar,
                        R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26,
                        new com.android.volley.toolbox.CircleTransformation());
                // Each avatar is 25 dp square and starts 18 dp after the previous one, so
                // neighbours overlap by 7 dp, e.g. the third one sits at 36 dp.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(25), DisplayUtils.dpToPx(25));
                if (j == 0 ) {
                    params.leftMargin = 0;
                }else{
                    params.leftMargin = DisplayUtils.dpToPx(18) * j;
                }
                // The 1 dp padding lets the background drawable show as a ring around each
                // circular avatar.
                int padding = DisplayUtils.dpToPx(1);
                iconView.setPadding(padding,padding,padding,padding);
                iconView.setBackgroundResource(R.drawable.bg_home_discount_teacher);
                llFlipperAvatar.addView(iconView, params);
            }
            llFlipperRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As named here, fr holds the block's join-team URL, lastform holds the item's
                    // fr and cddFrom holds the item's lastfrom with the login type appended.
                    String fr = block.joinTeamUrl;
                    String lastform = discountItem.fr;
                    String cddFrom = discountItem.lastfrom;
                    String frompage = LiveStatHelper.buildStatUrl(fr, "", lastform, "", cddFrom + LiveCommon.getInstance().getLoginType(), "");

                    // 当前页面的点击统计
                    LiveStatHelper.sendStat("", block.fr, block.lastfrom,"", "", new String[0]);
                    // 跳转
                    LiveHelper.openUrl(getContext(), LiveCommon.sign(frompage));
                }
            });
            viewFlipper.addView(flipperView);
        }
        viewFlipper.setOnIndexChangedListener(new OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int position) {
                // The flipper index is wrapped into the team list's range before the matching
                // item's stat values are read, e.g. index 5 with 3 teams reports team 2.
                position = position % block.teamList.size();
                //滚动到下一个的打点，
                LiveStatHelper.sendStat("", block.teamList.get(position).fr, block.teamList.get(position).lastfrom, "", "",
                        new String[]{});
            }
        });

        // 曝光打点
        LiveStatHelper.sendStat("", block.fr, block.lastfrom, "", "", new String[0]);
        labelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更多打点
                LiveStatHelper.sendStat("", block.fr, block.lastfrom,
                        "", "", new String[0]);
                // Unlike a card click, the label opens the join-team URL with the block's own fr
                // and lastfrom rather than an item's.
                String frompage = LiveStatHelper.buildStatUrl(block.joinTeamUrl, "", block.fr, "", block.lastfrom + LiveCommon.getInstance().getLoginType(), "");
                LiveHelper.openUrl(getContext(), LiveCommon.sign(frompage));
            }
        });
    }
}
