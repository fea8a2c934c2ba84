/*
 * Holds the view references for one common-class card so card-binding code can fill them in. The
 * static converter builds a holder from a LessonDetailHolder by copying each view reference
 * across, field by field, so both holders then point at the same view objects rather than at new
 * ones. The constructor sets the inherited type value to 1, and the converter goes through that
 * constructor, so converted holders carry the same type as ones built directly.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardTitleView;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.LessonDetailHolder;
import com.baidu.homework.activity.live.main.card.base.CardHolder;
import com.baidu.homework.activity.live.main.card.widget.CardTeacherView;

public class CommonClassHolder extends CardHolder {
    public View mRootLayout;
    public View mContentLayout;
    public View mDivider;

    public LessonCardTitleView mTitleView;
    public TextView mOpenInfoText;
    public LinearLayout mDiscountContainer;

    public CardTeacherView mTeacherView;

    public LinearLayout mPriceLayout;
    public TextView mOriginPriceText;
    public TextView mActualPriceText;

    public TextView mStatusText;
    public TextView mChoosedNumText;
    /**
     * Countdown and end-time widgets are Chronometers, so whoever binds this holder drives their
     * timing; the holder only keeps the references.
     */
    public Chronometer mEndTimeText;

    public View mSmallClassInfo;
    public TextView mSmallClassAssistTv;
    public TextView mSmallClassLeftTv;

    /**
     * Both the old and the new info layouts are kept so binding code can show one layout and hide
     * the other on the same card.
     */
    public View mOldInfoLayout;
    public View mNewInfoLayout;
    public View mInfoPriceLayout;
    public TextView mInfoPricePreText;
    public TextView mInfoPriceMidText;
    public TextView mInfoPriceText;
    public TextView mInfoStatusText;
    public TextView mInfoStatusContentText;
    public Chronometer mInfoCountDownText;

    /**
     * Sets the inherited mType to 1, the value that tags this holder's card type.
     */
    public CommonClassHolder() {
        this.mType = 1;
    }

    /**
     * Reads every field of holder without a null check, so a null holder throws
     * NullPointerException at the first read. A null view inside holder is copied as null, so
     * callers must check individual views before use.
     */
    public static CommonClassHolder convertFromLessonDetail(LessonDetailHolder holder) {
        CommonClassHolder commonClassHolder = new CommonClassHolder();

        commonClassHolder.mRootLayout = holder.rootLayout;
        commonClassHolder.mContentLayout = holder.contentLayout;
        commonClassHolder.mDivider = holder.divider;

        commonClassHolder.mTitleView = holder.titleView;
        commonClassHolder.mOpenInfoText = holder.openInfoText;
        commonClassHolder.mDiscountContainer = holder.discountContainer;

        commonClassHolder.mTeacherView = holder.teacherView;

        commonClassHolder.mPriceLayout = holder.priceLayout;
        commonClassHolder.mOriginPriceText = holder.originPriceText;
        commonClassHolder.mActualPriceText = holder.actualPriceText;

        commonClassHolder.mStatusText = holder.statusText;
        commonClassHolder.mChoosedNumText = holder.choosedNumText;
        commonClassHolder.mEndTimeText = holder.endTimeText;

        commonClassHolder.mSmallClassInfo = holder.smallClassInfo;
        commonClassHolder.mSmallClassAssistTv = holder.smallClassAssistTv;
        commonClassHolder.mSmallClassLeftTv = holder.smallClassLeftTv;

        // Copies the old-layout and new-layout info views as well, so a holder converted from a
        // lesson-detail holder can drive either layout just as a directly built one can.
        commonClassHolder.mOldInfoLayout = holder.oldInfoLayout;
        commonClassHolder.mNewInfoLayout = holder.newInfoLayout;
        commonClassHolder.mInfoPriceLayout = holder.infoPriceLayout;
        commonClassHolder.mInfoPricePreText = holder.infoPricePreText;
        commonClassHolder.mInfoPriceMidText = holder.infoPriceMidText;
        commonClassHolder.mInfoPriceText = holder.infoPriceText;
        commonClassHolder.mInfoStatusText = holder.infoStatusText;
        commonClassHolder.mInfoStatusContentText = holder.infoStatusContentText;
        commonClassHolder.mInfoCountDownText = holder.infoCountDownText;
        return commonClassHolder;
    }
}
