/*
 * Binds one lesson card view to a CommonClassDataV4 item and wires its click. createViewHolder
 * looks up the child views once, and doBindView fills the title, opening info, tags and teachers.
 * It then shows either a status text or a price block with an optional struck-through price,
 * countdown and deposit price, and sets a click that logs an event and opens a detail page. The
 * constructor captures the context, referral strings and type that the click uses. setDetailUrl
 * decides whether a click opens a web URL or CourseDetailActivity, so it must be called before
 * clicks are expected to route to the web.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardDataMapper;
import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.activity.live.main.card.base.CardController;
import com.baidu.homework.activity.live.main.card.base.CardData;
import com.baidu.homework.activity.live.main.card.base.CardHolder;
import com.baidu.homework.activity.live.main.card.model.TeacherCardData;
import com.baidu.homework.activity.live.main.card.widget.CountDownTextView;
import com.baidu.homework.activity.live.main.card.widget.CountDownTickListener;
import com.baidu.homework.activity.live.main.card.widget.TeacherCardGroup;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.homework.lib_lessondetail.R;

public class CommonClassControllerV4 extends CardController {
    /**
     * Layout whose view ids createViewHolder looks up; any view built for this controller must
     * come from it, or the lookups return null.
     */
    public static final int LAYOUT_ID = R.layout.live_main_lesson_card_item_v4;
    private boolean isAll = false;
    int mSubjectId = 0;
    public int mFilter = 0;
    /**
     * Referral strings passed unchanged into stat events and detail URLs. The field lastfrom and
     * the item's own lastfrom are both passed to buildUrl.
     */
    String lastfrom;
    String logpath;
    String prefrom;
    /**
     * Left empty, a click opens the native CourseDetailActivity; once setDetailUrl sets a
     * non-empty value, the click opens that URL with skuId appended.
     */
    String skuDetailUrl = "";
    private String teacherDetailUrl = "";
    Context mContext;
    /**
     * Chooses which stat event branch the click takes; values other than 1, 2 and 3 log nothing
     * but still navigate.
     */
    int type;

    /**
     * mType is set to 1, the same value both card data classes set in their constructors.
     */
    public CommonClassControllerV4(Context context, String prefrom, String lastfrom, String logpath, int subjectId, int filter, boolean isall, int type) {
        mType = 1;
        mContext = context;
        this.logpath = logpath;
        this.lastfrom = lastfrom;
        this.prefrom = prefrom;
        mSubjectId = subjectId;
        mFilter = filter;
        isAll = isall;
        this.type = type;
    }

    public void setDetailUrl(String skuDetailUrl, String teacherDetailUrl) {
        this.skuDetailUrl = skuDetailUrl;
        this.teacherDetailUrl = teacherDetailUrl;
    }

    /**
     * The casts assume the layout's views have these exact widget types; doBindView casts the
     * returned holder back to CommonClassHolderv4.
     */
    public CommonClassHolderv4 createViewHolder(View view) {
        CommonClassHolderv4 holder = new CommonClassHolderv4();
        holder.mRootLayout = view.findViewById(R.id.rl_lesson_card_root_layout);
        holder.mContentLayout = view.findViewById(R.id.ll_lesson_card_content_layout);
        holder.mDivider = view.findViewById(R.id.line_lesson_card_divider);
        holder.mOpenInfoText = (TextView) view.findViewById(R.id.tv_lesson_card_open_info);
        holder.mDiscountContainer = (LinearLayout) view.findViewById(R.id.ll_lesson_card_discount_layout);
        holder.depositPriceLlyt = (LinearLayout) view.findViewById(R.id.deposit_price_view);

        holder.mNewInfoLayout = view.findViewById(R.id.ll_lesson_info_content_new);
        holder.mInfoPriceLayout = view.findViewById(R.id.ll_lesson_info_price_layout);
        holder.mInfoPricePreText = (TextView) view.findViewById(R.id.tv_lesson_info_price_pre);
        holder.mInfoPriceMidText = (TextView) view.findViewById(R.id.tv_lesson_info_price_mid);
        holder.mInfoStatusText = (TextView) view.findViewById(R.id.tv_lesson_info_status);
        holder.mInfoStatusContentText = (TextView) view.findViewById(R.id.tv_lesson_info_status_content);
        holder.mInfoCountDownText = (CountDownTextView) view.findViewById(R.id.tv_lesson_info_count_down);

        holder.mTitleTag = (TextView) view.findViewById(R.id.live_base_main_course_tag);
        holder.mTitle = (TextViewWithFont) view.findViewById(R.id.live_base_main_course_title);
        holder.mTeacherCardGroup = (TeacherCardGroup) view.findViewById(R.id.ltv_lesson_card_teacher_group);
        return holder;
    }

    /**
     * Views are recycled, so each branch sets visibility, colour, size and countdown state in both
     * directions; a branch that only sets one side would leak the previous item's look.
     */
    @Override
    protected void doBindView(int position, int total, CardHolder cardHolder, CardData data) {
        final CommonClassHolderv4 holder = (CommonClassHolderv4) cardHolder;
        final CommonClassDataV4 classData = (CommonClassDataV4) data;

        // Only the last card hides its divider; with total 5, position 4 hides it and positions 0
        // to 3 show it.
        if (position == total - 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }

        holder.mTitleTag.setText(classData.subject);
        holder.mTitle.getPaint().setFakeBoldText(true);
        // The getSpace padding is prepended to skuName, and the combined string is parsed as HTML
        // before display.
        String sku = getSpace(holder.mTitle) + classData.skuName;
        holder.mTitle.setText(Html.fromHtml(sku));


        if (classData.onlineTime.startsWith("")) {
            holder.mOpenInfoText.setTextColor(mContext.getResources().getColor(R.color.live_common_item_orange));
        } else {
            holder.mOpenInfoText.setTextColor(mContext.getResources().getColor(R.color.live_common_gray_3));
        }

        // An empty onlineTime hides the opening-info line instead of showing a blank row.
        if (TextUtils.isEmpty(classData.onlineTime)) {
            holder.mOpenInfoText.setVisibility(View.GONE);
        } else {
            holder.mOpenInfoText.setVisibility(View.VISIBLE);
            holder.mOpenInfoText.setText(classData.onlineTime);
        }

        // descInfo items are mapped to their text list and rendered as tag views in the discount
        // container.
        LessonCardHelper.addTagViews(mContext, holder.mDiscountContainer, LessonCardDataMapper.toDescTextList(classData.descInfo));

        holder.mTeacherCardGroup.setTeachers(TeacherCardData.convertFromCommonDataV3(classData));

        //mInfoStatusText
        if (!TextUtils.isEmpty(classData.skuStrategyInfo.statusContent)) {//状态文案不为空时只展示文案，否则展示价格信息
            holder.mInfoStatusText.setVisibility(View.VISIBLE);
            holder.mInfoStatusText.setText(classData.skuStrategyInfo.statusContent);
            holder.mInfoPriceLayout.setVisibility(View.GONE);
            holder.mInfoStatusContentText.setVisibility(View.GONE);
            holder.mInfoCountDownText.setVisibility(View.GONE);
        } else {
            holder.mInfoStatusText.setVisibility(View.GONE);
            holder.mInfoPriceLayout.setVisibility(View.VISIBLE);
            holder.mInfoStatusContentText.setVisibility(View.VISIBLE);
            holder.mInfoCountDownText.setVisibility(View.VISIBLE);

            //mInfoStatusContentText
            if (!TextUtils.isEmpty(classData.skuStrategyInfo.studentCntDesc)) {
                // Overrides the VISIBLE set just above; an empty studentCntDesc hides the student
                // count line.
                holder.mInfoStatusContentText.setVisibility(View.VISIBLE);
                holder.mInfoStatusContentText.setText(classData.skuStrategyInfo.studentCntDesc);
            } else {
                holder.mInfoStatusContentText.setVisibility(View.GONE);
            }

            //mInfoPricePreText
            if (classData.skuStrategyInfo.isShowLinePrice == 1) {
                // setFlags replaces all paint flags, so anti-alias is passed again together with
                // strike-through.
                holder.mInfoPricePreText.setVisibility(View.VISIBLE);
                holder.mInfoPricePreText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String lineStr = classData.skuStrategyInfo.priceUnit + LiveHelper.formatPrice(classData.skuStrategyInfo.originPrice);
                holder.mInfoPricePreText.setText(String.format("", lineStr));
            } else {
                holder.mInfoPricePreText.setVisibility(View.GONE);
            }

            //mInfoPriceMidText

            holder.mInfoPriceMidText.setText(String.format("", classData.skuStrategyInfo.priceUnit + " " + LiveHelper.formatPrice(classData.skuStrategyInfo.price)));

            //mInfoCountDownText
            if (classData.skuStrategyInfo.timeUnit == 0) {
                //logic: finalTime = oriCountDown-current
                final long countDownTime = classData.skuStrategyInfo.oriCountDownTime - TimeUtils.currentTimeMillis() / 1000;

                // The remaining time is in seconds, because oriCountDownTime is compared with the
                // clock divided by 1000. For example, oriCountDownTime 1,700,000,600 and a clock
                // of 1,700,000,000,000 ms give 600 seconds, so the countdown is shown.
                if (countDownTime > 0) {
                    holder.mInfoCountDownText.setVisibility(View.VISIBLE);
                    String text = classData.skuStrategyInfo.preText + "<font color=\"#FF5E2C\">" + LessonCardHelper.formatCountdown(countDownTime);
                    holder.mInfoCountDownText.setText(Html.fromHtml(text));
                    // Each tick recomputes the remaining time from the clock instead of
                    // decrementing a counter. When it reaches 0 or less the view stops and keeps
                    // its last text.
                    holder.mInfoCountDownText.start();
                    holder.mInfoCountDownText.setOnTickListener(new CountDownTickListener() {
                        @Override
                        public void onChronometerTick(CountDownTextView chronometer) {
                            long conutDown = classData.skuStrategyInfo.oriCountDownTime - TimeUtils.currentTimeMillis() / 1000;
                            if (conutDown <= 0) {
                                holder.mInfoCountDownText.stop();
                                return;
                            }
                            String t = classData.skuStrategyInfo.preText + "<font color=\"#FF5E2C\">" + LessonCardHelper.formatCountdown(conutDown);
                            holder.mInfoCountDownText.setText(Html.fromHtml(t));
                        }
                    });
                } else {
                    // An expiry already in the past hides the countdown line.
                    holder.mInfoCountDownText.setVisibility(View.GONE);
                }
            } else {
                // stop() halts any countdown started by an earlier bind of this recycled view,
                // whose tick listener would otherwise keep overwriting the day-count text set
                // here.
                holder.mInfoCountDownText.stop();
                holder.mInfoCountDownText.setVisibility(View.VISIBLE);
                String text = classData.skuStrategyInfo.preText + "<font color=\"#FF5E2C\">" + classData.skuStrategyInfo.timeUnit +
                        "</font>天";
                holder.mInfoCountDownText.setText(Html.fromHtml(text));
            }
            //DepositPrice
            if (classData.skuStrategyInfo.isShowPreInfo == 1) {//定金
                // In deposit mode the main price shrinks to grey 12sp, and prePrice is shown in
                // its own deposit layout.
                holder.mInfoPriceMidText.setTextColor(mContext.getResources().getColor(R.color.live_common_gray_3));
                holder.mInfoPriceMidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                SpannableString mainPrice = new SpannableString(classData.skuStrategyInfo.priceUnit + " " + LiveHelper.formatPrice(classData.skuStrategyInfo.prePrice));
                // The first character is shrunk to 0.7 and the rest is bolded. For priceUnit "¥"
                // and a formatted price "99", the text "¥ 99" shrinks index 0 and bolds indices 1
                // to 4. With a longer priceUnit only its first character shrinks.
                mainPrice.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
                mainPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, mainPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.depositPriceLlyt.setVisibility(View.VISIBLE);
                TextView depositPriceTV = (TextView) holder.depositPriceLlyt.findViewById(R.id.tv_deposit_price);
                depositPriceTV.setText(mainPrice);
            } else {
                // The non-deposit branch restores the orange 18sp price and hides the deposit
                // layout, undoing the deposit branch on a recycled view.
                holder.mInfoPriceMidText.setTextColor(mContext.getResources().getColor(R.color.live_common_orange_2));
                SpannableString mainPrice = new SpannableString(classData.skuStrategyInfo.priceUnit + " " + LiveHelper.formatPrice(classData.skuStrategyInfo.price));
                mainPrice.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
                mainPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, mainPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mInfoPriceMidText.setText(mainPrice);
                holder.mInfoPriceMidText.setEnabled(true);
                holder.mInfoPriceMidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.depositPriceLlyt.setVisibility(View.GONE);
            }
        }
        // The listener captures classData and holder for this bind; rebinding replaces it, so a
        // click always acts on the latest item.
        holder.mRootLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            LiveStatHelper.onEvent("", classData.fr, classData.lastfrom, "", logpath, new String[]{});
                        } else if (type == 2) {
                            LiveStatHelper.onEvent("", classData.fr, classData.lastfrom, "", logpath, new String[]{});
                        } else if (type == 3) {
                            LiveStatHelper.onEvent("", classData.fr, classData.lastfrom, "", logpath, new String[]{});
                        }
                        // A non-empty skuDetailUrl is used as a prefix with skuId appended, then
                        // passed through buildUrl together with both lastfrom values, prefrom, fr
                        // and logpath.
                        if (TextUtils.isEmpty(skuDetailUrl)) {
                            mContext.startActivity(CourseDetailActivity.createIntent(mContext, classData.skuId, classData.fr, classData.lastfrom, logpath));
                        } else {
                            String url = LiveStatHelper.buildUrl(skuDetailUrl + classData.skuId, prefrom, classData.fr, lastfrom, classData.lastfrom, logpath);
                            LiveHelper.openUrl(mContext, url);

                        }
                    }
                });
    }

    private String spaceChars = "";

    /**
     * Returns a prefix sized to about 30dp of the title's width, measured with the title's own
     * paint so font and size are taken into account.
     */
    String getSpace(TextView textView) {
        float width = DisplayUtils.dpToPx(30);
        float spaceWidth = textView.getPaint().measureText(Html.fromHtml("").toString());
        // A zero measurement falls back to 8 units. Otherwise units = width / measured + 1; for
        // example, 90px over 10px gives 10.
        int length = spaceWidth == 0 ? 8 : (int) (width / spaceWidth) + 1;
        // Caps the count at 16 units.
        length = length >= 16 ? 16 : length;
        // Takes length × 6 characters, capped at spaceChars' length so substring cannot go out of
        // bounds; 10 units ask for 60 characters.
        return spaceChars.substring(0, Math.min(length * 6, spaceChars.length()));
    }
}
