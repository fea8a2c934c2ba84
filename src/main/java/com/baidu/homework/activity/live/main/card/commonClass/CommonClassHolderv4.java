/*
 * Holds the view references of one v4 course card so a list can reuse them; the fields are public
 * and none is assigned here, so each stays null until the code that inflates the card fills it.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.main.card.base.CardHolder;
import com.baidu.homework.activity.live.main.card.widget.CountDownTextView;
import com.baidu.homework.activity.live.main.card.widget.TeacherCardGroup;
import com.baidu.homework.livecommon.widget.TextViewWithFont;

/**
 * View references of the v4 course card (layout live_main_lesson_card_item_v4).
 */
public class CommonClassHolderv4 extends CardHolder {
    public View mRootLayout;
    public View mContentLayout;
    public View mDivider;

    public TextView mTitleTag;
    public TextViewWithFont mTitle;
    public TextView mOpenInfoText;
    public LinearLayout mDiscountContainer;
    public LinearLayout depositPriceLlyt;

    public TeacherCardGroup mTeacherCardGroup;

    public View mNewInfoLayout;
    public View mInfoPriceLayout;
    public TextView mInfoPricePreText;
    public TextView mInfoPriceMidText;
    public TextView mInfoStatusText;
    public TextView mInfoStatusContentText;
    public CountDownTextView mInfoCountDownText;

    public CommonClassHolderv4() {
        // Tags the holder with the inherited type value 1.
        this.mType = 1;
    }
}
