/*
 * View holder for the type-2 course card; CommonBanControllerV4.createViewHolder fills these view
 * references once, and doBindView writes card data into them on each bind.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.main.card.base.CardHolder;
import com.baidu.homework.activity.live.main.card.widget.TeacherCardGroup;
import com.baidu.homework.livecommon.widget.RecyclingImageView;
import com.baidu.homework.livecommon.widget.TextViewWithFont;

public class CommonBanHolderV4 extends CardHolder {
    public TextView mCourseTag;
    public TextView mPrice;
    public LinearLayout mRootView;
    public TeacherCardGroup mTeacherList;
    public TextViewWithFont mTitle;
    public RecyclingImageView mTitleImage;
    public TextView mTitleTime;

    public CommonBanHolderV4() {
        // Matches the controller and data type so bindView accepts this holder.
        this.mType = 2;
    }
}
