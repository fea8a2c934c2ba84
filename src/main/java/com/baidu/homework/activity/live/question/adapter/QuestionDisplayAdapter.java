/*
 * Feeds a ListView of questions grouped under date headers. Each item's position field picks its
 * row kind: BASE_INDEX rows show a formatted date title, NEXT_INDEX rows show avatar, content,
 * name, time, ask count and status. setItems copies the new list, stores the ask-count flag and
 * refreshes. getView inflates a row of the item's kind when none is recycled, keeps a
 * QuestionViewHolder in the row's tag, and binds it with the following item so the divider can be
 * hidden before a header or after the last row.
 */
package com.baidu.homework.activity.live.question.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.activity.live.question.QuestionListItemInfo;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist$ListItem;
import com.baidu.homework.common.utils.TimeUtils;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionDisplayAdapter extends BaseAdapter {

    /**
     * Owned copy; setItems clears and refills it instead of keeping the caller's list.
     */
    private List<QuestionListItemInfo> items = new ArrayList();
    private Context context;
    private boolean showAskCount;

    public QuestionDisplayAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QuestionListItemInfo> items, boolean showAskCount) {
        this.items.clear();
        this.items.addAll(items);
        this.showAskCount = showAskCount;
        // Triggers getView again for visible rows.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (convertView == null) {
            // A recycled convertView is trusted to match this item's kind, which holds because
            // getItemViewType returns the same value.
            contentView = createItemView(items.get(position).position, parent);
        }
        // The last row gets null as its next item.
        bindItemViews((QuestionViewHolder) contentView.getTag(), items.get(position), position < getCount() - 1 ? items.get(position + 1) : null);
        return contentView;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns item.position directly, so those values must lie in 0 to 1 as
        // BaseAdapter requires.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only rows whose position value is 1 react to taps.
        return items.get(position).position == 1;
    }

    private void bindItemViews(QuestionViewHolder viewHolder, QuestionListItemInfo item, QuestionListItemInfo nextItem) {
        if (viewHolder == null || item == null) {
            return;
        }

        if (item.position == QuestionListItemInfo.BASE_INDEX) {
            String title = formatDate(item.text);
            viewHolder.titleView.setText(title);
        } else if (item.position == QuestionListItemInfo.NEXT_INDEX) {
            // Hides the divider when the next row is a header or there is none, so no line sits
            // above a date title.
            if (nextItem == null || nextItem.position == QuestionListItemInfo.BASE_INDEX) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }

            Coursedayigetquestionlist$ListItem listItem = item.listItem;
            if (TextUtils.isEmpty(listItem.avatar)) {
                viewHolder.avatar.setVisibility(View.GONE);
            } else {
                viewHolder.avatar.setVisibility(View.VISIBLE);
                viewHolder.avatar.bind(listItem.avatar, R.drawable.live_question_display_default_icon, R.drawable.live_question_display_default_icon);
            }

            bindContent(viewHolder, listItem);

            viewHolder.nameView.setText(listItem.studentName);
            // createTime is multiplied as seconds; the long literal keeps the product from
            // overflowing int.
            viewHolder.timeView.setText(TimeUtils.formatTime(listItem.createTime * 1000L));

            viewHolder.askCountView.setVisibility(showAskCount ? View.VISIBLE : View.GONE);
            // The ask-count text is set even when hidden, using agreeNum as the format argument.
            viewHolder.askCountView.setText(context.getString(R.string.live_question_ask_same_question_count, listItem.agreeNum));

            viewHolder.statusView.setText(listItem.statusName);
            viewHolder.statusView.setVisibility(listItem.status != 0 ? View.VISIBLE : View.GONE);
            // Status 2 selects the label and uses the common text color; status 1 deselects it and
            // uses the normal color.
            if (listItem.status == 1) {
                viewHolder.statusView.setSelected(false);
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.live_base_common_normal));
            } else if (listItem.status == 2) {
                viewHolder.statusView.setSelected(true);
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.live_common_text_color));
            }
        }
    }

    /**
     * With a nonzero status the label takes space at the start of the content line, so the text is
     * padded with non-breaking spaces that at least cover the label width plus padding on both
     * sides.
     */
    private void bindContent(QuestionViewHolder viewHolder, Coursedayigetquestionlist$ListItem listItem) {
        viewHolder.statusView.setVisibility(listItem.status == 0 ? View.GONE : View.VISIBLE);
        if (listItem.status != 0) {
            // 在内容前填充空格，为状态标签留出位置
            float width = viewHolder.statusView.getPaint().measureText(listItem.statusName)
                    + (context.getResources().getDimension(R.dimen.live_base_work_question_display_padding) * 2);
            StringBuilder placeHolder = new StringBuilder();
            if (width > 0) {
                float spaceWidth = viewHolder.contentView.getPaint().measureText(Html.fromHtml("&nbsp;").toString());
                if (spaceWidth != 0) {
                    // With a 40px label, 8px padding and a 5px space: (40 + 16) / 5 = 11.2,
                    // rounded up to 12 spaces.
                    int count = (int) Math.ceil(width / spaceWidth);
                    for (int i = 0; i < count; i++) {
                        placeHolder.append("&nbsp;");
                    }
                }
            }
            placeHolder.append(listItem.content);
            // This branch parses content as HTML, while the status 0 branch shows it as plain
            // text.
            viewHolder.contentView.setText(Html.fromHtml(placeHolder.toString()));
        } else {
            viewHolder.contentView.setText(listItem.content);
        }
    }

    /**
     * position here is the item's kind, not a list index; a header row's holder fills only
     * titleView.
     */
    private View createItemView(int position, ViewGroup parent) {
        View contentView = null;
        QuestionViewHolder viewHolder = new QuestionViewHolder();
        if (position == QuestionListItemInfo.BASE_INDEX) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_live_question_data_title, parent, false);
            viewHolder.titleView = (TextView) contentView.findViewById(R.id.text_question_display_data_title);
        } else if (position == QuestionListItemInfo.NEXT_INDEX) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_live_question_display, parent, false);
            viewHolder.avatar = (RecyclingImageView) contentView.findViewById(R.id.question_display_iv);
            viewHolder.contentView = (TextView) contentView.findViewById(R.id.question_display_info_title);
            viewHolder.nameView = (TextView) contentView.findViewById(R.id.question_display_info_second_name);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.question_display_info_second_time);
            viewHolder.statusView = (TextView) contentView.findViewById(R.id.question_display_info_third_status);
            viewHolder.askCountView = (TextView) contentView.findViewById(R.id.tv_live_base_question_ask_same_question);
            viewHolder.bottomLine = contentView.findViewById(R.id.question_display_info_bottom_line);
        }
        contentView.setTag(viewHolder);
        return contentView;
    }

    /**
     * The text must contain 月 followed by more characters; otherwise split yields one element and
     * index 1 throws.
     */
    String formatDate(String date) {
        if (date.contains("年")) {
            // Drops everything up to and including the year mark.
            date = date.substring(date.indexOf("年") + 1);
        }
        String month = date.split("月")[0];
        String day = date.split("月")[1];
        // Strips one leading zero per part: a month of 05 becomes 5, and a day of 07日 becomes 7日,
        // with the text after the day kept.
        if (month.startsWith("0")) {
            month = month.substring(1);
        }

        if (day.startsWith("0")) {
            day = day.substring(1);
        }
        return month + "月" + day;
    }
}
