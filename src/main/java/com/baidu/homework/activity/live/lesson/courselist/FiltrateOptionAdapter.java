/*
 * Feeds a list of top-level filter options to a list view, one row per option. Each row shows the
 * option name and is highlighted when selected is 1. A tap, when a listener is set, marks that
 * option as the only selected one, redraws the list and then reports the option and its position.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class FiltrateOptionAdapter extends BaseAdapter {
    /**
     * setOptions stores the caller's list itself, so selection changes made here write into the
     * caller's option objects.
     */
    public List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> options = new ArrayList<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem>();
    private Context context;
    OnOptionClickListener listener;

    public FiltrateOptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Leaves exactly one option with selected 1; a position outside the list clears them all.
     */
    private void setSelectedPosition(int selectedPosition) {
        for (int i = 0; i < options.size(); i++) {
            if (i == selectedPosition) {
                options.get(i).selected = 1;
            } else {
                options.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    public void setOptions(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choosecourse_left_filtrate, null);
            holder = new OptionViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_choosecourse_filtrate_content_tv);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_choosecourse_filtrate_select_iv);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option = options.get(position);
        holder.contentText.setText(option.optionName);

        // The tick only marks a selected option whose optionId is -1; any other selected option is
        // shown by text color alone.
        if ((option.optionId == -1) && (option.selected == 1)) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        if (option.selected == 1) {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.live_base_common_normal));
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // A new click listener is set on every bind, so a recycled row always reports its current
        // position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, not even change the selection.
                if (listener != null) {
                    setSelectedPosition(position);
                    listener.onOptionClick(options.get(position), position);
                }
            }
        });

        return convertView;
    }
}
