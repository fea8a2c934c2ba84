/*
 * Binds a type-2 course card: createViewHolder looks up the card's views once into a
 * CommonBanHolderV4, and the inherited bindView, after its type checks, calls doBindView to fill
 * them from a CommonBanDataV4 and attach a click handler. The subject, grade and fromType given at
 * construction are shared by every card this controller binds, and fromType decides what a tap
 * does.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.course.ChooseCourseActivity;
import com.baidu.homework.activity.live.main.card.base.CardController;
import com.baidu.homework.activity.live.main.card.base.CardData;
import com.baidu.homework.activity.live.main.card.base.CardHolder;
import com.baidu.homework.activity.live.main.card.model.TeacherCardData;
import com.baidu.homework.activity.live.main.card.widget.TeacherCardGroup;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.widget.RecyclingImageView;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.homework.lib_lessondetail.R;

public class CommonBanControllerV4 extends CardController {
    public static final int LAYOUT_ID = R.layout.live_main_season_course_item_v4;
    /**
     * Values 1 and 2 make a tap log an event and open ChooseCourseActivity; any other value leaves
     * taps with no effect.
     */
    public int mFromType = 0;
    public Context mContext;
    int mGradeId = 0;
    int mSubjectId = 0;

    public CommonBanControllerV4(Context context, int fromType, int subjectId, int gradeId) {
        this.mContext = context;
        // Must equal the type set by CommonBanDataV4 and CommonBanHolderV4, or bindView throws.
        this.mType = 2;
        this.mFromType = fromType;
        this.mSubjectId = subjectId;
        this.mGradeId = gradeId;
    }

    /**
     * convertView must contain every looked-up ID; a missing one leaves a null field that fails
     * with NullPointerException in doBindView.
     */
    public CardHolder createViewHolder(View convertView) {
        CardHolder cardHolder = new CommonBanHolderV4();
        CommonBanHolderV4 holder = (CommonBanHolderV4) cardHolder;
        holder.mCourseTag = (TextView) convertView.findViewById(R.id.course_tag);
        holder.mTitle = (TextViewWithFont) convertView.findViewById(R.id.tv_entry_ban_card_title);
        holder.mTitleImage = (RecyclingImageView) convertView.findViewById(R.id.live_main_season_course_label_rlimg);
        holder.mTitleTime = (TextView) convertView.findViewById(R.id.tv_entry_ban_card_time);
        holder.mPrice = (TextView) convertView.findViewById(R.id.entry_ban_card_price_tv);
        holder.mTeacherList = (TeacherCardGroup) convertView.findViewById(R.id.ll_entry_ban_card_avatar_list);
        holder.mRootView = (LinearLayout) convertView.findViewById(R.id.ll_entry_ban_root);
        return cardHolder;
    }

    @Override
    protected void doBindView(int position, int sameTypePosition, CardHolder holderData, CardData data) {
        // These casts throw ClassCastException unless the holder came from createViewHolder and
        // the data is a CommonBanDataV4.
        final CommonBanHolderV4 holder = (CommonBanHolderV4) holderData;
        final CommonBanDataV4 banData = (CommonBanDataV4) data;
        holder.mCourseTag.setText(banData.cardTagName);
        holder.mTitle.getPaint().setFakeBoldText(true);
        // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.mTitle.setText(Html.fromHtml(banData.title));
        // With an empty URL the image view is not reset and keeps whatever it last showed.
        if (!TextUtils.isEmpty(banData.hotTagUrl)) {
            holder.mTitleImage.load(banData.hotTagUrl, 0, 0);
        }
        // An empty priceDesc leaves the price view unchanged; a non-empty one is split into
        // smaller and bold character ranges.
        if (!TextUtils.isEmpty(banData.priceDesc)) {
            SpannableString priceText = new SpannableString(banData.priceDesc);
            if (banData.priceDesc.startsWith("")) {
                // Shrinks the first and last characters to 60% and bolds those between; a
                // four-character text gets 0.6 on index 0, bold on 1 and 2, and 0.6 on index 3.
                priceText.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new StyleSpan(Typeface.BOLD), 1, priceText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new RelativeSizeSpan(0.6f), priceText.length() - 1, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Bolds all but the last character and shrinks that one to 60%; a one-character
                // text only gets the smaller size.
                priceText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new RelativeSizeSpan(0.6f), priceText.length() - 1, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.mPrice.setText(priceText);
        }
        holder.mTitleTime.setText(banData.cardDesc);
        holder.mTeacherList.setTeachers(TeacherCardData.convertFromCommonBanDataV4(banData));
        // Each bind replaces the previous listener, and the handler captures this bind's banData,
        // so a tap acts on the card currently shown.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens course selection with this controller's subject and grade plus the card's
                // block, tag, source and condition fields.
                if (CommonBanControllerV4.this.mFromType == 1) {
                    LiveStatHelper.logEvent("", banData.fr, banData.lastfrom, "", "", new String[0]);
                    CommonBanControllerV4.this.mContext.startActivity(ChooseCourseActivity.createIntent(CommonBanControllerV4.this.mContext, CommonBanControllerV4.this.mSubjectId, CommonBanControllerV4.this.mGradeId, banData.blockId, banData.tagId, banData.lastfrom, banData.fr, "", banData.conditionData));
                } else if (CommonBanControllerV4.this.mFromType == 2) {
                    LiveStatHelper.logEvent("", banData.fr, banData.lastfrom, "", "" + LiveStatHelper.buildParams(new String[0]), new String[0]);
                    CommonBanControllerV4.this.mContext.startActivity(ChooseCourseActivity.createIntent(CommonBanControllerV4.this.mContext, CommonBanControllerV4.this.mSubjectId, CommonBanControllerV4.this.mGradeId, banData.blockId, banData.tagId, banData.lastfrom, banData.fr, "" + LiveStatHelper.buildParams(new String[0]), banData.conditionData));
                }
            }
        });
    }
}
