/*
 * Binds one course card in a list from a CommonClassData record onto the views of a
 * CommonClassHolder. createViewHolder looks up the card's views once, and doBindView then fills
 * them on every bind. Each bind sets the title, teacher and discount tags, a status-dependent
 * price or student count, and up to two chronometer countdowns that post event code 11 when they
 * reach zero. It also sets a click handler that may log a stat, depending on the controller's
 * type, and then opens either a native detail screen or a web URL. The context and the three
 * tracking strings given to the constructor are shared by the teacher view, the stat calls and the
 * navigation.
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
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardDataMapper;
import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.activity.live.base.LessonCardTitleView;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.activity.live.main.card.base.CardController;
import com.baidu.homework.activity.live.main.card.base.CardData;
import com.baidu.homework.activity.live.main.card.base.CardHolder;
import com.baidu.homework.activity.live.main.card.widget.CardTeacherView;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

public class CommonClassController extends CardController {

    /**
     * Layout whose view IDs createViewHolder looks up, so a view passed there must be inflated
     * from this layout or one with the same IDs.
     */
    public static final int LAYOUT_ID = R.layout.live_main_lesson_card_item;
    /**
     * Used for colors, strings, opening URLs and starting CourseDetailActivity from click
     * handlers, so it must stay able to start activities for as long as cards can be clicked.
     */
    Context mContext;
    /**
     * Tracking path handed to the teacher view, every stat call, every detail intent and every
     * built URL.
     */
    String logpath;
    private String lastfrom;
    String prefrom;
    int mSubjectId = 0;
    public int mFilter = 0;
    private final boolean isAll;
    /**
     * Selects the stat behaviour on click: 1 and 3 send a stat with logpath, 2 sends one with
     * logpath plus LiveStatHelper.buildParams(), and any other value sends no stat before
     * navigating.
     */
    int type;
    {
        // Instance initializer, so it runs before the constructor body for every instance and sets
        // the inherited mType to 1.
        mType = 1;
    }

    /**
     * Only stores its arguments; no views are touched until createViewHolder and doBindView are
     * called.
     */
    public CommonClassController(Context context, String prefrom, String lastfrom, String logpath, int subjectId, int filter, boolean isAll, int type) {
        this.mContext = context;
        this.logpath = logpath;
        this.lastfrom = lastfrom;
        this.prefrom = prefrom;
        this.mSubjectId = subjectId;
        this.mFilter = filter;
        this.isAll = isAll;
        this.type = type;
    }

    @Override
    protected void doBindView(int position, int selected, CardHolder holder, CardData data) {
        // The casts assume holders come from createViewHolder and data is a CommonClassData; any
        // other type throws ClassCastException.
        CommonClassHolder classCardHolder = (CommonClassHolder) holder;
        CommonClassData classCardData = (CommonClassData) data;
        // The divider is hidden only for the position one below selected, e.g. selected 5 hides
        // the divider of position 4 and shows it for all others.
        if (position == selected - 1) {
            classCardHolder.mDivider.setVisibility(View.GONE);
        } else {
            classCardHolder.mDivider.setVisibility(View.VISIBLE);
        }

        // The cast requires the content layout's parent to be a RelativeLayout. The 24dp margins
        // are reapplied on every bind so a reused view always gets the same spacing.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) classCardHolder.mContentLayout.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(24.0f);
        layoutParams.bottomMargin = DisplayUtils.dpToPx(24.0f);
        classCardHolder.mContentLayout.setLayoutParams(layoutParams);

        classCardHolder.mTitleView.bind(
                classCardData.tagName,
                classCardData.isHighquality,
                classCardData.subjectOne,
                classCardData.courseName);

        if (classCardData.onlineTime.startsWith("")) {
            classCardHolder.mOpenInfoText.setTextColor(mContext.getResources().getColor(R.color.live_common_item_orange));
        } else {
            classCardHolder.mOpenInfoText.setTextColor(mContext.getResources().getColor(R.color.live_common_gray_3));
        }
        // onlineTime must be non-null, since it is read for the color choice before it is shown.
        classCardHolder.mOpenInfoText.setText(classCardData.onlineTime);


        // Discount data is mapped into a description list, and the helper adds one tag view per
        // entry into the discount container.
        LessonCardHelper.addTagViews(
                mContext,
                classCardHolder.mDiscountContainer,
                LessonCardDataMapper.toDiscountDescList(classCardData.discount));


        // The teacher view gets the same tracking strings as the card click, plus the card's fr
        // value.
        classCardHolder.mTeacherView.setCardParams(logpath, lastfrom, prefrom, classCardData.fr);
        classCardHolder.mTeacherView.setTeachers(LessonCardDataMapper.toTeacherInfoList(classCardData.teacherInfoList));

        // The four flags are reduced to one status code. That code drives both the status text and
        // the branch below that hides the count or countdown or shows the price.
        int status = LessonCardHelper.getCardStatus(
                classCardData.isStop,
                classCardData.isReg,
                classCardData.registerStop,
                classCardData.ifFull);
        LessonCardHelper.setStatusText(classCardHolder.mStatusText, status);

        // Resets the parts a previous bind may have changed. Stopping the chronometer and clearing
        // its listener matters because an old listener would otherwise keep ticking with another
        // card's times.
        classCardHolder.mPriceLayout.setVisibility(View.GONE);
        classCardHolder.mOriginPriceText.setVisibility(View.GONE);
        classCardHolder.mChoosedNumText.setVisibility(View.GONE);
        classCardHolder.mEndTimeText.setVisibility(View.VISIBLE);
        classCardHolder.mEndTimeText.stop();
        classCardHolder.mEndTimeText.setOnChronometerTickListener(null);
        // registerStatus 0 counts down to registerStartTime; any other value shows the student
        // count and may count down to registerStopTime.
        if (classCardData.registerStatus == 0) {
            classCardHolder.mChoosedNumText.setVisibility(View.GONE);

            // Times are in seconds, so current millis are divided by 1000. For example, a start of
            // 1,000,600 s and a now of 1,000,000,000 ms give 600 s left.
            long diffSeconds = classCardData.registerStartTime - (TimeUtils.getCurrentTimeMillis() / 1000);
            // Once the start time has passed, the countdown is hidden and the student count is
            // shown instead.
            if (diffSeconds < 0) {
                classCardHolder.mEndTimeText.setVisibility(View.GONE);
                LessonCardHelper.setTextOrHide(classCardHolder.mChoosedNumText, classCardData.studentCntDesc, classCardData.courseType);
            } else {
                classCardHolder.mEndTimeText.setText(String.format("", LessonCardHelper.formatCountdown(diffSeconds)));
                // Only a countdown under one day (86,400 s) ticks live. A longer one keeps the
                // text set once at bind time; e.g. 90,000 s stays static, while 600 s ticks.
                if (diffSeconds < 24 * 3600) {
                    classCardHolder.mEndTimeText.start();
                    classCardHolder.mEndTimeText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            // Each tick recomputes the remaining time from the clock rather than
                            // decrementing, so it stays correct after pauses. At zero or below it
                            // stops and posts code 11 once.
                            long diffSeconds = classCardData.registerStartTime - (TimeUtils.getCurrentTimeMillis() / 1000);
                            if (diffSeconds <= 0) {
                                classCardHolder.mEndTimeText.stop();
                                EventBus.postCode(11);
                            } else {
                                classCardHolder.mEndTimeText.setText(String.format("", LessonCardHelper.formatCountdown(diffSeconds)));
                            }
                        }
                    });
                }
            }
        } else {
            LessonCardHelper.setTextOrHide(classCardHolder.mChoosedNumText, classCardData.studentCntDesc, classCardData.courseType);
            long diffSeconds = classCardData.registerStopTime - (TimeUtils.getCurrentTimeMillis() / 1000);
            // The stop countdown needs a non-zero stopViewTime and a stop time not yet passed. A
            // diff of exactly 0 still passes here, but the first tick then stops it.
            if (classCardData.stopViewTime != 0 && diffSeconds >= 0 ) {
                classCardHolder.mEndTimeText.setText(String.format("", LessonCardHelper.formatCountdown(diffSeconds)));
                if (diffSeconds < 24 * 3600) {
                    classCardHolder.mEndTimeText.start();
                    classCardHolder.mEndTimeText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            long diffSeconds = classCardData.registerStopTime - (TimeUtils.getCurrentTimeMillis() / 1000);
                            if (diffSeconds <= 0) {
                                classCardHolder.mEndTimeText.stop();
                                EventBus.postCode(11);
                            } else {
                                classCardHolder.mEndTimeText.setText(String.format("", LessonCardHelper.formatCountdown(diffSeconds)));
                            }
                        }
                    });
                }
            } else {
                // No stop countdown applies, so only the student count from the line above remains
                // visible.
                classCardHolder.mEndTimeText.setVisibility(View.GONE);
            }
        }

        // Runs after the countdown branch and so overrides it. Statuses 0 to 3 hide both the count
        // and the countdown, while status 4 also shows the price block.
        if (status == 0 || status == 1 || status == 2 || status == 3) {
            classCardHolder.mChoosedNumText.setVisibility(View.GONE);
            classCardHolder.mEndTimeText.setVisibility(View.GONE);
        } else if (status == 4) {
            String showPrice = "" + LiveHelper.formatPrice(classCardData.price);
            SpannableString priceString = new SpannableString(showPrice);
            // The first character of the formatted price is drawn at half size and the remaining
            // characters bold, so the price string needs at least one character.
            priceString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, 0);
            priceString.setSpan(new StyleSpan(Typeface.BOLD), 1, priceString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            classCardHolder.mPriceLayout.setVisibility(View.VISIBLE);
            classCardHolder.mActualPriceText.setText(priceString);
            // The struck-through original price is shown only when it differs from the actual
            // price; otherwise it stays hidden from the reset above.
            if (classCardData.originPrice != classCardData.price) {
                classCardHolder.mOriginPriceText.setVisibility(View.VISIBLE);
                classCardHolder.mOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                classCardHolder.mOriginPriceText.setText(String.format("", LiveHelper.formatPrice(classCardData.originPrice)));
            }
        }

        // A new listener replaces the old one on every bind, so the click always uses this bind's
        // classCardData.
        classCardHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    LiveStatHelper.sendStat("", classCardData.fr, classCardData.lastfrom, "", logpath);
                    // With no detail URL, the native course detail screen opens by courseId.
                    // Otherwise the URL is extended with the tracking values and opened through
                    // LiveHelper.
                    if (TextUtils.isEmpty(classCardData.courseDetailUrl)) {
                        mContext.startActivity(CourseDetailActivity.createIntent(mContext, classCardData.courseId, classCardData.fr, classCardData.lastfrom, logpath));
                    } else {
                        String realUrl = LiveStatHelper.buildUrl(classCardData.courseDetailUrl, prefrom, classCardData.fr, "", classCardData.lastfrom, CommonClassController.this.logpath);
                        LiveHelper.openUrl(mContext, realUrl);
                    }
                } else if (type == 2) {
                    // Unlike types 1 and 3, the stat path here has LiveStatHelper.buildParams()
                    // appended. Navigation is the same in every branch.
                    LiveStatHelper.sendStat("", classCardData.fr, classCardData.lastfrom, "", logpath + LiveStatHelper.buildParams());
                    if (TextUtils.isEmpty(classCardData.courseDetailUrl)) {
                        mContext.startActivity(CourseDetailActivity.createIntent(mContext, classCardData.courseId, classCardData.fr, classCardData.lastfrom, logpath));
                    } else {
                        String realUrl = LiveStatHelper.buildUrl(classCardData.courseDetailUrl, prefrom, classCardData.fr, "", classCardData.lastfrom, CommonClassController.this.logpath);
                        LiveHelper.openUrl(mContext, realUrl);
                    }
                } else if (type == 3) {
                    LiveStatHelper.sendStat("", classCardData.fr, classCardData.lastfrom, "", logpath);
                    if (TextUtils.isEmpty(classCardData.courseDetailUrl)) {
                        mContext.startActivity(CourseDetailActivity.createIntent(mContext, classCardData.courseId, classCardData.fr, classCardData.lastfrom, logpath));
                    } else {
                        String realUrl = LiveStatHelper.buildUrl(classCardData.courseDetailUrl, prefrom, classCardData.fr, "", classCardData.lastfrom, CommonClassController.this.logpath);
                        LiveHelper.openUrl(mContext, realUrl);
                    }
                } else {
                    // Types other than 1, 2 and 3 navigate without sending any stat.
                    if (TextUtils.isEmpty(classCardData.courseDetailUrl)) {
                        mContext.startActivity(CourseDetailActivity.createIntent(mContext, classCardData.courseId, classCardData.fr, classCardData.lastfrom, logpath));
                    } else {
                        String realUrl = LiveStatHelper.buildUrl(classCardData.courseDetailUrl, prefrom, classCardData.fr, "", classCardData.lastfrom, CommonClassController.this.logpath);
                        LiveHelper.openUrl(mContext, realUrl);
                    }
                }
            }
        });

        //小班课助教信息展示
        if (classCardData.assistantInfo.isShow == 1) {
            // The assistant block is shown only when isShow is exactly 1. The name is filled into
            // a string resource, and the remaining-count text is rendered as HTML.
            classCardHolder.mSmallClassInfo.setVisibility(View.VISIBLE);
            classCardHolder.mSmallClassAssistTv.setText(mContext.getString(R.string.live_base_common_lesson_card_assistant_text, classCardData.assistantInfo.assistantName));
            classCardHolder.mSmallClassLeftTv.setText(Html.fromHtml(classCardData.assistantInfo.assistantLeftCntDesc));
        } else {
            classCardHolder.mSmallClassInfo.setVisibility(View.GONE);
        }

        // A statusInfo.isShow of 1 swaps the old info layout for the new one. The new one is built
        // only from statusInfo fields, and any other value shows the old layout instead.
        final CommonClassData.StatusInfo statusInfo = classCardData.statusInfo;
        if (statusInfo.isShow == 1) {
            classCardHolder.mNewInfoLayout.setVisibility(View.VISIBLE);
            classCardHolder.mOldInfoLayout.setVisibility(View.GONE);

            //展示价格内容
            if (TextUtils.isEmpty(statusInfo.pretext) && TextUtils.isEmpty(statusInfo.midtext)
                    && TextUtils.isEmpty(statusInfo.price)){
                // The price row is hidden only when pretext, midtext and price are all empty.
                // Otherwise each of the three parts is shown or hidden on its own.
                classCardHolder.mInfoPriceLayout.setVisibility(View.GONE);
            } else {
                classCardHolder.mInfoPriceLayout.setVisibility(View.VISIBLE);
                //展示文案1
                if (!TextUtils.isEmpty(statusInfo.pretext)) {
                    classCardHolder.mInfoPricePreText.setVisibility(View.VISIBLE);
                    classCardHolder.mInfoPricePreText.setText(Html.fromHtml(statusInfo.pretext));
                } else {
                    classCardHolder.mInfoPricePreText.setVisibility(View.GONE);
                }
                //展示文案2
                if (!TextUtils.isEmpty(statusInfo.midtext)) {
                    classCardHolder.mInfoPriceMidText.setVisibility(View.VISIBLE);
                    classCardHolder.mInfoPriceMidText.setText(Html.fromHtml(statusInfo.midtext));
                } else {
                    classCardHolder.mInfoPriceMidText.setVisibility(View.GONE);
                }
                //展示价格
                if (!TextUtils.isEmpty(statusInfo.price)) {
                    classCardHolder.mInfoPriceText.setVisibility(View.VISIBLE);
                    String showInfoPrice = "" + statusInfo.price;
                    SpannableString priceString = new SpannableString(showInfoPrice);
                    // Same styling as the main price: the first character is at half size and the
                    // rest is bold.
                    priceString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, 0);
                    priceString.setSpan(new StyleSpan(Typeface.BOLD), 1, priceString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    classCardHolder.mInfoPriceText.setText(priceString);
                } else {
                    classCardHolder.mInfoPriceText.setVisibility(View.GONE);
                }
            }

            //是否展示提示
            if (!TextUtils.isEmpty(statusInfo.status)) {
                // status and statusContent are each shown as HTML when non-empty and hidden
                // otherwise.
                classCardHolder.mInfoStatusText.setVisibility(View.VISIBLE);
                classCardHolder.mInfoStatusText.setText(Html.fromHtml(statusInfo.status));
            } else {
                classCardHolder.mInfoStatusText.setVisibility(View.GONE);
            }
            //展示提示内容
            if (!TextUtils.isEmpty(statusInfo.statusContent)) {
                classCardHolder.mInfoStatusContentText.setVisibility(View.VISIBLE);
                classCardHolder.mInfoStatusContentText.setText(Html.fromHtml(statusInfo.statusContent));
            } else {
                classCardHolder.mInfoStatusContentText.setVisibility(View.GONE);
            }

            //展示倒计时
            long diffSeconds = statusInfo.countDowntime - (TimeUtils.getCurrentTimeMillis() / 1000);
            // The countdown runs only with a non-empty timeContent and a deadline still in the
            // future. Its text is first filled on a tick, built from timeContent and the formatted
            // remaining time and rendered as HTML.
            if (!TextUtils.isEmpty(statusInfo.timeContent) && diffSeconds > 0) {
                classCardHolder.mInfoCountDownText.setVisibility(View.VISIBLE);
                classCardHolder.mInfoCountDownText.start();
                classCardHolder.mInfoCountDownText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // As with the other countdowns, it recomputes from the clock each tick,
                        // stops at zero or below and posts code 11.
                        long diffSeconds = statusInfo.countDowntime - (TimeUtils.getCurrentTimeMillis() / 1000);
                        if (diffSeconds <= 0) {
                            classCardHolder.mInfoCountDownText.stop();
                            EventBus.postCode(11);
                        } else {
                            String countDownContent = statusInfo.timeContent.replace("", LessonCardHelper.formatCountdown(diffSeconds));
                            classCardHolder.mInfoCountDownText.setText(Html.fromHtml(countDownContent));
                        }
                    }
                });
            } else {
                classCardHolder.mInfoCountDownText.setVisibility(View.GONE);
            }

        } else {
            // Without statusInfo, the new layout is hidden and the old one with the status, price
            // and count views above is shown.
            classCardHolder.mNewInfoLayout.setVisibility(View.GONE);
            classCardHolder.mOldInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks each view up once so binds avoid repeated searches. A missing ID yields null, and
     * doBindView would then fail when it touches that view.
     */
    public CommonClassHolder createViewHolder(View view) {
        CommonClassHolder holder = new CommonClassHolder();
        holder.mRootLayout = view.findViewById(R.id.rl_lesson_card_root_layout);
        holder.mContentLayout = view.findViewById(R.id.ll_lesson_card_content_layout);
        holder.mDivider = view.findViewById(R.id.line_lesson_card_divider);
        holder.mTitleView = (LessonCardTitleView) view.findViewById(R.id.ltv_lesson_card_title_view);
        holder.mOpenInfoText = (TextView) view.findViewById(R.id.tv_lesson_card_open_info);
        holder.mDiscountContainer = (LinearLayout) view.findViewById(R.id.ll_lesson_card_discount_layout);
        holder.mTeacherView = (CardTeacherView) view.findViewById(R.id.ltv_lesson_card_teacher_view);
        holder.mPriceLayout = (LinearLayout) view.findViewById(R.id.ll_lesson_card_price_layout);
        holder.mOriginPriceText = (TextView) view.findViewById(R.id.tv_lesson_card_original_price);
        holder.mActualPriceText = (TextView) view.findViewById(R.id.tv_lesson_card_actual_price);
        holder.mStatusText = (TextView) view.findViewById(R.id.tv_lesson_card_status);
        holder.mChoosedNumText = (TextView) view.findViewById(R.id.tv_lesson_card_choose_num);
        holder.mEndTimeText = (Chronometer) view.findViewById(R.id.tv_lesson_card_end_time);
        holder.mSmallClassInfo = view.findViewById(R.id.ll_common_lesson_card_small_class);
        holder.mSmallClassAssistTv = (TextView) view.findViewById(R.id.tv_common_lesson_card_small_class_assistant);
        holder.mSmallClassLeftTv = (TextView) view.findViewById(R.id.tv_common_lesson_card_small_class_left);
        holder.mOldInfoLayout = view.findViewById(R.id.ll_lesson_info_content_old);
        holder.mNewInfoLayout = view.findViewById(R.id.ll_lesson_info_content_new);
        holder.mInfoPriceLayout = view.findViewById(R.id.ll_lesson_info_price_layout);
        holder.mInfoPricePreText = (TextView) view.findViewById(R.id.tv_lesson_info_price_pre);
        holder.mInfoPriceMidText = (TextView) view.findViewById(R.id.tv_lesson_info_price_mid);
        holder.mInfoPriceText = (TextView) view.findViewById(R.id.tv_lesson_info_price);
        holder.mInfoStatusText = (TextView) view.findViewById(R.id.tv_lesson_info_status);
        holder.mInfoStatusContentText = (TextView) view.findViewById(R.id.tv_lesson_info_status_content);
        holder.mInfoCountDownText = (Chronometer) view.findViewById(R.id.tv_lesson_info_count_down);
        // Each returned holder owns its own two chronometers, which doBindView starts, stops and
        // reassigns listeners on.
        return holder;
    }
}
