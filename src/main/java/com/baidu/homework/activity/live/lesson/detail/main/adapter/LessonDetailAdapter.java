/*
 * Backs a lesson detail list with three row kinds, lessons, divider tags and common class cards,
 * chosen by each item's lessionType. setData splits the input into two display lists and two
 * lesson counters. displayMode then picks which display list getCount, getItem, getItemViewType,
 * row numbering and divider placement all read. createViewHolder fills a LessonDetailHolder for
 * the row's layout, and bindViewHolder dispatches on lessionType. Lesson rows attach click
 * listeners that call back through the package-visible listener field. setData and setDisplayMode
 * both end in notifyDataSetChanged, so the list asks again for counts and rows after either
 * change.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.detail.main.LessonDetailActivity;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem$LessonItem;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessonItemConvertHelper;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassController;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassData;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassHolder;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonDetailAdapter extends BaseListAdapter<LessionDetailItem, LessonDetailHolder> {
    /**
     * Rows shown in modes 0 and 2: every non-lesson row, plus the lessons whose index setData
     * found in expandSel.
     */
    private List<LessionDetailItem> primaryItems = new ArrayList();
    /**
     * Rows shown in modes 1 and 3: every non-lesson row, plus the lessons not matched by
     * expandSel, which is all lessons when expandSel is empty.
     */
    private List<LessionDetailItem> fullItems = new ArrayList();
    /**
     * Lessons matched by expandSel. Its size offsets lesson numbers in the full modes and sets
     * where the divider scan starts in modes 0 and 2.
     */
    private List<LessionDetailItem> selectedItems = new ArrayList();
    /**
     * Lessons not matched by expandSel. Its size sets where the divider scan starts in modes 1 and
     * 3.
     */
    private List<LessionDetailItem> unselectedItems = new ArrayList();

    // modes 0 and 2 display primaryItems, modes 1 and 3 display fullItems
    private int displayMode = 0;

    /**
     * Used in bindLessonItem to format the teacher-name string resource.
     */
    private LessonDetailActivity activity;

    /**
     * Package-visible so that PlaybackClickListener and HomeworkClickListener can read it when a
     * click happens; while it is null those clicks call nothing.
     */
    OnLessonItemClickListener listener;
    /**
     * One controller serves every card row: it creates card holders in createViewHolder and binds
     * them in bindCommonClass.
     */
    private CommonClassController classController;

    public LessonDetailAdapter(LessonDetailActivity activity) {
        // view type -> layout
        super(activity,
                new int[]{0, R.layout.live_base_lesson_detail_item},
                new int[]{1, R.layout.live_base_lesson_detail_divider_tag},
                new int[]{2, CommonClassController.LAYOUT_ID}
        );
        this.activity = activity;
        classController = new CommonClassController(activity, "", "", "", 0, 0, false, 4);
    }

    public void setListener(OnLessonItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is lessionType minus one, matching the constructor's table: lessons 0,
        // divider tags 1, common class cards 2. A null item maps to 0. Modes 0 and 2 read
        // primaryItems; every other mode reads fullItems, and position must lie inside that list.
        int type = 0;
        if (displayMode == 0 || displayMode == 2) {
            LessionDetailItem item = primaryItems.get(position);
            type = item == null ? 0 : item.lessionType - 1;
        } else {
            LessionDetailItem item = fullItems.get(position);
            type = item == null ? 0 : item.lessionType - 1;
        }
        return type;
    }

    /**
     * Rebuilds all four lists from data. Indices in expandSel count every row of data, not only
     * lessons. displayMode is reassigned for each lesson row, so the last lesson decides it: 3
     * when expandSel is empty, 0 when that lesson's index is listed, and 1 otherwise. With no
     * lesson rows the mode keeps its old value. Example: data [tag, L, L, L] with expandSel "1,2"
     * gives primaryItems [tag, L1, L2] and fullItems [tag, L3], and ends in mode 1.
     */
    public void setData(List<LessionDetailItem> data, String expandSel) {
        // Clearing first makes a repeat call replace the lists rather than append to them.
        primaryItems.clear();
        fullItems.clear();
        selectedItems.clear();
        unselectedItems.clear();

        int count = data.size();
        for (int i = 0; i < count; i++) {
            LessionDetailItem item = data.get(i);
            if (item != null && item.lessionType == 1) {
                if (TextUtils.isEmpty(expandSel)) {
                    unselectedItems.add(data.get(i));
                    fullItems.add(data.get(i));
                    displayMode = 3;

                } else if (Arrays.asList(expandSel.split("\\D+")).contains(i + "")) {
                    // Each number in expandSel names a selected row index, so "12" selects index
                    // 12 alone.
                    selectedItems.add(data.get(i));
                    primaryItems.add(data.get(i));
                    displayMode = 0;

                } else {
                    unselectedItems.add(data.get(i));
                    fullItems.add(data.get(i));
                    displayMode = 1;

                }
            } else {
                // Tags, cards and null entries go into both display lists, so they show in every
                // mode.
                primaryItems.add(data.get(i));
                fullItems.add(data.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Any int is accepted. 0 and 2 read primaryItems and every other value reads fullItems;
     * bindLessonItem shows phased tests only in mode 0.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public int getUnselectedCount() {
        return unselectedItems.size();
    }

    /**
     * Each lessionType 1 row lands in exactly one of the two lists, so this equals the number of
     * lesson rows from the last setData.
     */
    public int getTotalCount() {
        return getSelectedCount() + getUnselectedCount();
    }

    @Override
    protected void bindViewHolder(int position, LessonDetailHolder vh, LessionDetailItem data) {
        // data is dereferenced here without a check, so the row passed in must be non-null.
        int lessionType = data.lessionType;
        // 2: divider tag, 3: common class card, otherwise a lesson
        if (lessionType == 2) {
            bindTagText(vh, data);
        } else if (lessionType == 3){
            bindCommonClass(position, vh, data);
        } else {
            bindLessonItem(vh, data, position);
        }
    }

    @Override
    protected LessonDetailHolder createViewHolder(View view, int layoutId) {
        // layoutId + 1 is compared with the lessionType values that bindViewHolder dispatches on.
        // 2 looks up the tag text view, 3 copies every view reference from a CommonClassHolder,
        // and anything else looks up the lesson row views by id.
        LessonDetailHolder holder = new LessonDetailHolder(this);

        if (layoutId + 1 == 2) {
            holder.contentText = (TextView) view.findViewById(R.id.lesson_detail_content);

        } else if (layoutId + 1 == 3) {
            // The shared controller builds the card holder, and its views are copied across
            // because bindCommonClass later passes this holder to
            // CommonClassHolder.convertFromLessonDetail.
            CommonClassHolder commonClassHolder = classController.createViewHolder(view);
            holder.rootLayout = commonClassHolder.mRootLayout;
            holder.contentLayout = commonClassHolder.mContentLayout;
            holder.divider = commonClassHolder.mDivider;
            holder.titleView = commonClassHolder.mTitleView;
            holder.openInfoText = commonClassHolder.mOpenInfoText;
            holder.discountContainer = commonClassHolder.mDiscountContainer;
            holder.teacherView = commonClassHolder.mTeacherView;
            holder.priceLayout = commonClassHolder.mPriceLayout;
            holder.originPriceText = commonClassHolder.mOriginPriceText;
            holder.actualPriceText = commonClassHolder.mActualPriceText;
            holder.statusText = commonClassHolder.mStatusText;
            holder.choosedNumText = commonClassHolder.mChoosedNumText;
            holder.endTimeText = commonClassHolder.mEndTimeText;
            holder.smallClassInfo = commonClassHolder.mSmallClassInfo;
            holder.smallClassAssistTv = commonClassHolder.mSmallClassAssistTv;
            holder.smallClassLeftTv = commonClassHolder.mSmallClassLeftTv;
            holder.oldInfoLayout = commonClassHolder.mOldInfoLayout;
            holder.newInfoLayout = commonClassHolder.mNewInfoLayout;
            holder.infoPriceLayout = commonClassHolder.mInfoPriceLayout;
            holder.infoPricePreText = commonClassHolder.mInfoPricePreText;
            holder.infoPriceMidText = commonClassHolder.mInfoPriceMidText;
            holder.infoPriceText = commonClassHolder.mInfoPriceText;
            holder.infoStatusText = commonClassHolder.mInfoStatusText;
            holder.infoStatusContentText = commonClassHolder.mInfoStatusContentText;
            holder.infoCountDownText = commonClassHolder.mInfoCountDownText;
        } else {
            holder.numberText = (TextView) view.findViewById(R.id.tv_lesson_detail_number);
            holder.timeText = (TextView) view.findViewById(R.id.tv_lesson_detail_time);
            holder.restartTimeText = (TextView) view.findViewById(R.id.tv_lesson_detail_time_restart);
            holder.titleText = (TextView) view.findViewById(R.id.tv_lesson_detail_title);
            holder.teacherNameText = (TextView) view.findViewById(R.id.tv_lesson_detail_teacher_name);
            holder.playBackText = (TextView) view.findViewById(R.id.tv_lesson_detail_play_back);
            holder.homeworkText = (TextView) view.findViewById(R.id.tv_lesson_detail_homework);
            holder.phasedTestText = (TextView) view.findViewById(R.id.tv_lesson_detail_phasedtest);
            holder.rightArrow = (ImageView) view.findViewById(R.id.iv_lesson_detail_right_arrow);
        }
        return holder;
    }

    private void bindTagText(LessonDetailHolder holder, LessionDetailItem data) {
        holder.contentText.setText(data.lessionTag);
    }

    /**
     * Modes 0 and 2 scan primaryItems, other modes fullItems. The scan starts one before the
     * selected (or unselected) count, clamped at 0, and looks for a divider tag. The result is the
     * list size minus that count, minus one more when a tag was found. Example:
     * primaryItems of 5 with 3 selected and a tag at index 3 gives 5 - 3 - 1 = 1.
     */
    private int getDividerPosition() {
        // 计算分割线的位置
        boolean hasTag = false;
        int firstTagPos = 0;

        if (displayMode == 0 ||
                displayMode == 2) {
            // Clamping keeps the scan start at 0 when the selected count is 0 or 1.
            firstTagPos =  getSelectedCount() - 1 > 0 ? getSelectedCount() - 1 : 0;
            int end = primaryItems.size();
            for (int i = firstTagPos; i < end; i++) {
                LessionDetailItem data = primaryItems.get(i);
                if (data != null && data.lessionType == 2) {
                    hasTag = true;
                    break;
                }
            }

            return primaryItems.size() - getSelectedCount() - (hasTag ? 1 : 0);
        } else {
            // Same rule for the full modes. Example: fullItems of 6 with 4 unselected and no tag
            // from index 3 onward gives 6 - 4 - 0 = 2.
            firstTagPos =  getUnselectedCount() - 1 > 0 ? getUnselectedCount() - 1 : 0;
            int end = fullItems.size();
            for (int i = firstTagPos; i < end; i++) {
                LessionDetailItem data = fullItems.get(i);
                if (data != null && data.lessionType == 2) {
                    hasTag = true;
                    break;
                }
            }

            return fullItems.size() - getUnselectedCount() - (hasTag ? 1 : 0);
        }
    }

    /**
     * The divider position is recomputed on every card bind and passed to the controller together
     * with the row position.
     */
    private void bindCommonClass(int position, LessonDetailHolder holder, LessionDetailItem data) {
        CommonClassHolder commonHolder = CommonClassHolder.convertFromLessonDetail(holder);
        CommonClassData item = CommonClassData.convertItemFromLessonDetail(data.listItem);
        classController.bindView(position, getDividerPosition(), commonHolder, item);
    }

    /**
     * Fills a lesson row from data.lessonItem. That item, its status and its testPaper are read
     * without null checks, so all of them must be set for lesson rows.
     */
    private void bindLessonItem(LessonDetailHolder holder, LessionDetailItem data, int position) {
        String numberStr = "";
        // Modes 0 and 2 number rows from 1. Other modes continue after the selected lessons: with
        // 3 selected, position 0 shows 4. Positions include tag and card rows.
        if (displayMode == 0
                || displayMode == 2) {
            numberStr = position + 1 + "";

        } else {
            numberStr = getSelectedCount() + position + 1 + "";
        }

        holder.numberText.setText(numberStr);

        final LessionDetailItem$LessonItem item = data.lessonItem;
        holder.timeText.setText(item.lessonTime);
        holder.titleText.setText(item.lessonName);
        holder.teacherNameText.setText(activity.getString(R.string.live_lesson_detail_teacher_name, item.teacherName));
        // A deleted lesson (deleted == 1) or one whose status is 课程取消 shows the restart label and
        // hides the arrow. The label reads 已退款 when deleted, otherwise 已重开.
        holder.restartTimeText.setVisibility(item.deleted == 1 || item.status.equals("课程取消") ? View.VISIBLE : View.GONE);
        holder.rightArrow.setVisibility(item.deleted == 1 || item.status.equals("课程取消") ? View.GONE : View.VISIBLE);
        holder.restartTimeText.setText(item.deleted == 1 ? "已退款" : item.status.equals("课程取消") ? "已重开" : "");
        // play back
        if (!("未开始|直播中".contains(item.status)) && !TextUtils.isEmpty(item.lessonVideo)
                && item.deleted != 1 && !item.status.equals("课程取消")) {
            // This branch runs only when status is not a substring of the literal 未开始|直播中, a video
            // is set, and the lesson is neither deleted nor cancelled. Playback stays active while
            // videoExpireFlag is not 1 and videoExpire has not fallen below
            // TimeUtils.getCurrentTime(). Otherwise a greyed expired label is shown.
            if (item.videoExpireFlag != 1 && item.videoExpire >= TimeUtils.getCurrentTime()) {
                holder.playBackText.setVisibility(View.VISIBLE);
                setDrawableLeft(holder.playBackText, R.drawable.live_lesson_detail_play_back);
                holder.playBackText.setTextColor(context.getResources().getColorStateList(R.color.live_base_chapter_item_text_color_selector));
                holder.playBackText.setText("看回放");
                holder.playBackText.setOnClickListener(new PlaybackClickListener(this, item) );
            } else {
                // 已过期
                holder.playBackText.setVisibility(View.VISIBLE);
                setDrawableLeft(holder.playBackText, R.drawable.live_lesson_detail_play_back_unable);
                holder.playBackText.setTextColor(context.getResources().getColor(R.color.chapter_unenable_textcolor));
                holder.playBackText.setText(context.getString(R.string.live_base_playback_expire_text));
                // The expired handler only records an event and shows a toast; it never reaches
                // the adapter's listener.
                holder.playBackText.setOnClickListener(new PlaybackExpiredClickListener(this, item) );
            }
        } else {
            holder.playBackText.setVisibility(View.GONE);
        }

        // 阶段性测试
        LiveLogger.debug("test 阶段性测试...testPaper:  " + item.testPaper);
        // Phased tests appear only in mode 0, not in mode 2, and only when strTestPaper is
        // non-empty.
        if (displayMode == 0) {
            if (!TextUtils.isEmpty(item.testPaper.strTestPaper)) {

                setDrawableLeft(holder.phasedTestText, R.drawable.live_lesson_detail_test);
                holder.phasedTestText.setVisibility(View.VISIBLE);
                holder.phasedTestText.setText(item.testPaper.strTestPaper + "");
                /**
                 * 1：可点击
                 * 0：不可点击
                 */
                if (item.testPaper.isAsh == 0) {
                    // isAsh 0 disables the label. Any other value enables it and gives it the
                    // empty click handler.
                    holder.phasedTestText.setEnabled(false);
                } else {
                    holder.phasedTestText.setEnabled(true);
                    holder.phasedTestText.setOnClickListener(new EmptyClickListener(this) );
                }

            } else {
                holder.phasedTestText.setVisibility(View.GONE);
            }

        } else {
            holder.phasedTestText.setVisibility(View.GONE);
        }

        // homework
        if ((!("未布置".equals(item.homework)) && !("已结课".equals(item.homework)) && !TextUtils.isEmpty(item.homework))
                && item.deleted != 1 && !item.status.equals("课程取消")) {
            // Shown only when homework is non-empty and is neither 未布置 nor 已结课, and the lesson is
            // neither deleted nor cancelled. The label text is the homework value itself.
            holder.homeworkText.setVisibility(View.VISIBLE);
            holder.homeworkText.setText(item.homework);
            holder.homeworkText.setOnClickListener(new HomeworkClickListener(this, item) );
        } else {
            holder.homeworkText.setVisibility(View.GONE);
        }
    }

    private void setDrawableLeft(TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's current bounds, so they are set to its
        // minimum size first; otherwise the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Converts only lesson rows. A null input, a divider tag (2) or a card (3) returns null.
     */
    public Studentcoursedetailv1.LessonItem getLessonItem(LessionDetailItem detailItem) {
        if (detailItem != null &&
                detailItem.lessionType != 3 &&
                detailItem.lessionType != 2) {
            return LessonItemConvertHelper.convert2StuVi(detailItem.lessonItem);
        }
        return null;
    }

    @Override
    public LessionDetailItem getItem(int position) {
        // Because this delegates to getDisplayItem, a position past the current list yields null
        // instead of throwing.
        return getDisplayItem(position);
    }

    @Override
    public int getCount() {
        // Modes 0 and 2 count primaryItems; modes 1 and 3 count fullItems, matching the list
        // getDisplayItem reads in each mode.
        if (displayMode == 0) {
            return primaryItems.size();

        } else if (displayMode == 2) {
            return primaryItems.size();

        } else if (displayMode == 3) {
            return fullItems.size();

        } else {
            return fullItems.size();
        }
    }

    /**
     * Reads primaryItems in modes 0 and 2, fullItems otherwise. Returns null for a position past
     * that list.
     */
    public LessionDetailItem getDisplayItem(int position) {
        LessionDetailItem item = null;
        if (displayMode == 0 ||
                displayMode == 2) {
            if (position < primaryItems.size()) {
                item =  primaryItems.get(position);
            }

        } else {
            if (position < fullItems.size()) {
                item =  fullItems.get(position);
            }
        }
        return item;
    }
}
