/*
 * Single-choice list adapter for one level of filter options. Each option carries its own selected
 * flag. A row tap calls selectOption, which sets that flag to 1 on the tapped option and to 0 on
 * all the others, then refreshes the list. The tapped option is then reported to
 * OnOptionSelectedListener. Rows are inflated once and reused through FilterOptionViewHolder.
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

public class FilterOptionAdapter extends BaseAdapter {

    /**
     * The list is kept as given, not copied, so the selected flags written here are seen by
     * anything else that holds the same list.
     */
    public List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem>
            options = new ArrayList<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem>();
    OnOptionSelectedListener selectListener;
    private Context context;

    public FilterOptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Exactly one option ends up selected; a position outside the list clears them all.
     */
    private void selectOption(int position) {
        for (int i = 0; i < options.size(); i++) {
            if (i == position) {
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

    public void setSelectListener(OnOptionSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        // A null list, which setOptions(null) would store, shows no rows.
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FilterOptionViewHolder viewHolder;
        // For a new row, its views are looked up once and kept in the row's tag; a recycled row
        // reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choosecourse_filtrate, null);
            viewHolder = new FilterOptionViewHolder(this);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            viewHolder.contentText = (TextView) convertView.
                    findViewById(R.id.item_choosecourse_filtrate_content_tv);
            viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.item_choosecourse_filtrate_select_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterOptionViewHolder) convertView.getTag();
        }

        final GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option =
                options.get(position);
        viewHolder.contentText.setText(option.optionName);

        // A selected row shows the check icon and uses the highlight text color; any other row
        // hides the icon and uses the other color.
        if (option.selected == 1) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.contentText.setTextColor(context.getResources().
                    getColor(R.color.live_base_common_normal));
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
            viewHolder.contentText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // Bound again on every call, so a recycled row always reports its current position.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap changes nothing, not even the selection.
                if (selectListener != null) {
                    selectOption(position);
                    selectListener.onOptionSelected(options.get(position));
                }
            }
        });
        return convertView;
    }
}
