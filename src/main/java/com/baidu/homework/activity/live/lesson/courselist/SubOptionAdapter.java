/*
 * Feeds a parent option's sub options to a list view, one row per entry, with a tick and the
 * highlight color on each entry whose selected is 1. setSubOptions supplies the list along with an
 * index that is passed back unchanged on every tap. A tap, when a listener is set, makes the
 * tapped entry the only selected one, redraws and reports it. clear unselects every entry of the
 * current list and then drops the list, so getCount returns zero until the next setSubOptions.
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
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class SubOptionAdapter extends BaseAdapter {
    public List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem> subOptions = new ArrayList<>();
    private Context context;
    OnSubOptionClickListener listener;
    /**
     * Not a row position: it is stored by setSubOptions and only passed through to the listener.
     */
    int selectedIndex;

    public SubOptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Leaves exactly one entry with selected 1; these are the caller's objects, so the flag is
     * visible outside the adapter.
     */
    private void setSelectedPosition(int selectedPosition) {
        for (int i = 0; i < subOptions.size(); i++) {
            if (i == selectedPosition) {
                subOptions.get(i).selected = 1;
            } else {
                subOptions.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The flags are reset before the list is dropped because the entries are shared; otherwise a
     * later setSubOptions with the same list would still show the old pick. No redraw is requested
     * here.
     */
    public void clear() {
        if (subOptions != null) {
            for (int i = 0; i < subOptions.size(); i++) {
                subOptions.get(i).selected = 0;
            }
            subOptions = null;
        }
    }

    public void setSubOptions(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem> subOptions, int index) {
        this.subOptions = subOptions;
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setOnSubOptionClickListener(OnSubOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return subOptions == null ? 0 : subOptions.size();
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
        SubOptionViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choosecourse_filtrate, null);
            holder = new SubOptionViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_choosecourse_filtrate_content_tv);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_choosecourse_filtrate_select_iv);
            convertView.setTag(holder);
        } else {
            holder = (SubOptionViewHolder) convertView.getTag();
        }
        GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem option = subOptions.get(position);
        holder.contentText.setText(option.optionName);

        if (option.selected == 1) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(context.getResources().getColor(R.color.live_base_common_normal));
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.contentText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // Reassigned on every bind, so a recycled row reports its current position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    setSelectedPosition(position);
                    listener.onSubOptionClick(subOptions.get(position), selectedIndex);
                }
            }
        });

        return convertView;
    }
}
