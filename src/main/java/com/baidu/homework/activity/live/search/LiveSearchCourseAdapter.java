/*
 * Binds paged course search results into list rows. Each row shows schedule and grade, discount
 * tags, teachers, lesson names, a title, and either a status text or a price block with an
 * optional live countdown. setSearchResult feeds pages into the item list, and the base list
 * adapter asks createViewHolder and bindViewHolder for rows. Binding attaches the click, tick and
 * teacher listeners, which read this adapter's package-private fields. setSearchParams should be
 * called before rows are bound so that logs and detail links carry the search context.
 */
package com.baidu.homework.activity.live.search;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.activity.live.base.LessonCardTeacherView;
import com.baidu.homework.activity.live.main.card.widget.CountDownTextView;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.common.ui.textview.KeyTextViewSpan;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchCourseAdapter extends BaseListAdapter {

    /**
     * Package-private so CourseClickListener and TeacherCardListener can read the context, latest
     * result, search word and source fields at event time.
     */
    Context context;
    GoodsSearchList searchResult;
    /**
     * Passed to the native course detail screen; -1 is passed when nothing has set it.
     */
    long classId = -1;
    String searchWord;
    String fromSource;
    String fromPage;
    /**
     * Rows across every loaded page, in arrival order.
     */
    private List<GoodsSearchList.ListItem> items = new ArrayList<>();
    private String placeholderText = "";

    @Override
    protected void bindViewHolder(int position, BaseMarker holder, Object objectItem) {
        // The casts hold because initViewHolder only returns a SearchCourseViewHolder and getItem
        // returns ListItem values from items.
        bindCourseItem(position, (SearchCourseViewHolder) holder, (GoodsSearchList.ListItem) objectItem);
    }

    @Override
    protected BaseMarker createViewHolder(View convertView, int position) {
        return initViewHolder(convertView,position);
    }

    @Override
    public Object getItem(int pos) {
        return getListItem(pos);
    }

    public LiveSearchCourseAdapter(Context context,int layoutId){
        super(context,layoutId);
        this.context = context;
    }

    /**
     * Stored for the log parameters, detail links and events raised by rows bound afterwards.
     */
    public void setSearchParams(String fromPage, String fromSource, String searchWord) {
        this.fromPage = fromPage;
        this.fromSource = fromSource;
        this.searchWord = searchWord;
    }

    public void setSearchResult(GoodsSearchList result,boolean isRefresh) {
        // A refresh replaces the rows; any other call appends a further page to those already
        // shown.
        if (items.size() > 0 && isRefresh) {
            items.clear();
        }
        // Only the latest page's result is kept, so the detail and teacher URLs used by every row
        // come from it.
        searchResult = result;
        items.addAll(result.list);
        notifyDataSetChanged();
    }

    protected void bindCourseItem(final int position, SearchCourseViewHolder holder, final GoodsSearchList.ListItem item) {

        int timeColor = context.getResources().getColor(item.onlineTime.startsWith("") ? R.color.live_common_orange : R.color.live_common_gray_3);
        holder.onlineTimeView.setTextColor(timeColor);
        holder.gradeView.setTextColor(timeColor);
        holder.onlineTimeView.setText(item.onlineTime);
        holder.gradeView.setText(item.grade);

        // The status text of each description entry becomes one tag in the discount container.
        List<String> titles = new ArrayList<>();
        for (GoodsSearchList.ListItem.DescInfoItem info : item.descInfo) {
            titles.add(info.statusText);
        }
        LessonCardHelper.addTagViews(context, holder.discountContainer, titles);

        // Log parameters are rebuilt from the current search word on each bind.
        holder.teacherView.setCourseInfo(LiveStatHelper.buildLogParams(searchWord, "", new String[0]), fromPage, item.lastfrom, fromSource, item.fr);
        holder.teacherView.setTeachers(item.teacherInfoList, searchResult.teacherDetailUrl);
        holder.teacherView.setListener(new TeacherCardListener(this, item));

        fillLessons(holder.lessonsContainer, item.lessons);

        // Only the final row has its divider hidden; recycled rows must set it back to visible.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // fill course
        holder.courseTagView.setText(item.subject);

        // The fitted placeholder is prefixed to the sku name, and the whole is parsed as HTML.
        String hint = getFittedText(holder.courseTitleView);
        String title = hint + item.skuName;
        holder.courseTitleView.setText(Html.fromHtml(title));

        //判断是否显示进行中等状态信息
        if(!TextUtils.isEmpty(item.skuStrategyInfo.statusContent)) {
            // A status message replaces the whole sale block: student count, price and countdown
            // are all hidden.
            holder.chooseNumView.setVisibility(View.GONE);
            holder.priceContainer.setVisibility(View.GONE);
            //倒计时view可能在状态隐藏时被显示，所以这里要隐藏
            holder.countDownView.setVisibility(View.GONE);
            LessonCardHelper.setTextOrHide(holder.commonStatusView, item.skuStrategyInfo.status, item.skuStrategyInfo.statusContent);
        } else {
            holder.commonStatusView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.skuStrategyInfo.studentCntDesc)) {
                holder.chooseNumView.setVisibility(View.VISIBLE);
                holder.chooseNumView.setText(item.skuStrategyInfo.studentCntDesc);
            } else {
                holder.chooseNumView.setVisibility(View.GONE);
            }
            // A zero timeUnit means a live countdown toward oriCountDownTime, in epoch seconds;
            // any other value is shown as a fixed count of days after preText.
            if (item.skuStrategyInfo.timeUnit == 0) {
                holder.countDownView.setVisibility(View.VISIBLE);
                final long nowSec = TimeUtils.getCurrentTimeMillis() / 1000;
                //判断是否有倒计时
                if (item.skuStrategyInfo.oriCountDownTime - nowSec > 0) {

                    // The tick listener is replaced on every bind so a recycled countdown view
                    // updates this item rather than the previous one.
                    holder.countDownView.start();
                    holder.countDownView.setOnTickListener(new CountDownTickListener(this, item, holder));
                } else {
                    // A target already reached hides the countdown instead of starting it.
                    holder.countDownView.setVisibility(View.GONE);
                }
            } else {
                //显示排期文案
                holder.countDownView.setVisibility(View.VISIBLE);
                String preTextWithColor = item.skuStrategyInfo.preText + "<font color=\"#FF5E2C\">" + item.skuStrategyInfo.timeUnit + "</font>天";
                holder.countDownView.setVisibility(View.VISIBLE);
                holder.countDownView.setText(Html.fromHtml(preTextWithColor));
            }

            holder.priceContainer.setVisibility(View.VISIBLE);
            holder.priceView.setText(String.format("",item.skuStrategyInfo.priceUnit + " "+ LiveHelper.formatPrice(item.skuStrategyInfo.price)));

            // With pre-sale info, the full price is shown small and disabled while the deposit
            // view shows prePrice. The first character of the deposit text is drawn at 70% size
            // and the rest in bold.
            if (item.skuStrategyInfo.isShowPreInfo == 1) {
                holder.priceView.setEnabled(false);
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                holder.depositPriceView.setVisibility(View.VISIBLE);
                String priceString = item.skuStrategyInfo.priceUnit + " " + item.skuStrategyInfo.prePrice;
                SpannableString span = new SpannableString(priceString);
                span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
                span.setSpan(new StyleSpan(Typeface.BOLD), 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ((TextView)holder.depositPriceView.findViewById(R.id.tv_deposit_price)).setText(span);
            } else {
                holder.priceView.setEnabled(true);
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                // Styles whatever text priceView holds after the setText above; the span from
                // index 0 to 1 needs that text to be at least one character long.
                SpannableString span = new SpannableString(holder.priceView.getText());
                span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
                span.setSpan(new StyleSpan(Typeface.BOLD), 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.priceView.setText(span);
                holder.depositPriceView.setVisibility(View.GONE);
            }

            // The struck-through original price is shown only when isShowLinePrice is 1. The paint
            // flags are set directly on the view, so they stay on it after recycling.
            if (item.skuStrategyInfo.isShowLinePrice == 1) {
                holder.originalPriceView.setVisibility(View.VISIBLE);
                String originPrice = item.skuStrategyInfo.priceUnit + LiveHelper.formatPrice(item.skuStrategyInfo.originPrice);
                holder.originalPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalPriceView.setText(
                        String.format("",originPrice));
            } else {
                holder.originalPriceView.setVisibility(View.GONE);
            }
        }

        // Reset on every bind so a recycled row opens the item now bound to it.
        holder.rootView.setOnClickListener(new CourseClickListener(this, item, position));
    }

    /**
     * Looks up each child view once per inflated row; bindCourseItem relies on all these ids
     * existing in the row layout.
     */
    protected SearchCourseViewHolder initViewHolder(View inflate, int position) {
        SearchCourseViewHolder viewHolder = new SearchCourseViewHolder();
        viewHolder.rootView = inflate;
        viewHolder.onlineTimeView = (KeyTextViewSpan) inflate.findViewById(R.id.tv_online_time);
        viewHolder.gradeView = (KeyTextViewSpan) inflate.findViewById(R.id.tv_live_grade);
        viewHolder.countDownView = (CountDownTextView) inflate.findViewById(R.id.live_count_down_chortv);
        viewHolder.depositPriceView = (LinearLayout) inflate.findViewById(R.id.deposit_price_view);
        viewHolder.priceView = (TextView) inflate.findViewById(R.id.tv_price_number);
        viewHolder.chooseNumView = (TextView) inflate.findViewById(R.id.tv_choose_num);
        viewHolder.discountContainer = (LinearLayout) inflate.findViewById(R.id.discount_container);
        viewHolder.teacherView = (LessonCardTeacherView) inflate.findViewById(R.id.common_lesson_card_teacher_view);
        viewHolder.lessonsContainer = (LinearLayout) inflate.findViewById(R.id.live_lesson_item_container);
        viewHolder.originalPriceView = (TextView) inflate.findViewById(R.id.title_original_price);
        viewHolder.priceContainer = (LinearLayout) inflate.findViewById(R.id.price_container);
        viewHolder.commonStatusView = (TextView) inflate.findViewById(R.id.tv_common_lesson_card_status);
        viewHolder.dividerView = inflate.findViewById(R.id.line_search_course_divider);
        viewHolder.courseTagView = (TextView) inflate.findViewById(R.id.live_base_main_course_tag);
        viewHolder.courseTitleView = (TextViewWithFont) inflate.findViewById(R.id.live_base_main_course_title);
        return viewHolder;
    }


    public int getCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside the loaded rows.
     */
    public GoodsSearchList.ListItem getListItem(int pos) {
        return items == null ? null : items.get(pos);
    }

    /**
     * Rebuilds the lesson list from scratch because the container may still hold views from a
     * recycled row. It adds a header view first, then one row per lesson with a non-empty name,
     * parsed as HTML. An empty list hides the container without clearing it.
     */
    private void fillLessons(LinearLayout container, List<GoodsSearchList.ListItem.LessonsItem> lessons) {
        if (lessons.size() == 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            View v = View.inflate(context, R.layout.live_main_search_course_chapter_item, null);
            container.addView(v);
            for (GoodsSearchList.ListItem.LessonsItem item : lessons) {
                if (TextUtils.isEmpty(item.lessonName)) {
                    continue;
                }
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.live_search_result_lesson_item, null);
                ((KeyTextViewSpan) itemView.findViewById(R.id.live_search_lesson_tv)).setText(Html.fromHtml(item.lessonName));
                container.addView(itemView);
            }
        }
    }

    /**
     * Picks how much of placeholderText to put before a title. maxLength starts at 8; when the
     * measured hint width is non-zero, it becomes one more than the number of hint widths that fit
     * in 30 dp. It is capped at 16, and then maxLength * 6 characters are taken. For example, 90
     * px of width and a 20 px hint give 4 + 1 = 5, so 30 characters.
     */
    String getFittedText(TextView tv) {
        int maxLength = 8;
        float tvWidth = DisplayUtils.dpToPx(30.0f);
        Spanned hintSpan = Html.fromHtml("");
        float hintWidth = tv.getPaint().measureText(hintSpan.toString());
        if (hintWidth != 0) {
            maxLength = (int) (tvWidth / hintWidth) + 1;
        }
        if (maxLength >= 16) {
            maxLength = 16;
        }
        return placeholderText.substring(0, maxLength * 6);
    }
}
