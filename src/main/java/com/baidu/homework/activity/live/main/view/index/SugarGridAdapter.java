/*
 * Fills one page of the sugar grid. Given the full item list, a page index and a page size, it
 * shows only the slice starting at pageIndex * pageSize and binds each cell's title, icon, tag
 * background and tag text. Layout sizes are chosen once in the constructor from the total item
 * count and reused for every cell. A tap reports the item's index in the full list, not its cell
 * position, through OnGridItemClickListener.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

import java.util.List;

class SugarGridAdapter extends BaseAdapter {
    OnGridItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Each of these layout params is built once per adapter, and the same instance is set on every
     * cell, so changing one changes all cells on the page.
     */
    private LinearLayout.LayoutParams containerParams;
    private RelativeLayout.LayoutParams imageParams;
    private RelativeLayout.LayoutParams headImageParams;
    private RelativeLayout.LayoutParams headTextParams;
    private List<GoodsCourseindexv4.TangDouBlockItem> items;
    /**
     * pageSize is the number of cells per page and pageIndex the zero-based page this adapter
     * shows; together they give the slice offset.
     */
    private int pageSize;
    private int pageIndex;

    public SugarGridAdapter(Context context,
                            List<GoodsCourseindexv4.TangDouBlockItem> items,
                            int pageIndex, int pageSize) {
        this.items = items;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        inflater = LayoutInflater.from(context);
        // With fewer than 5 items in the whole list, cells are larger: 66 dp wide, a 40 dp icon
        // and a 4 dp top margin. Otherwise cells are 60 dp wide with a 36 dp icon and an 8 dp
        // margin. The test uses the full list size, not this page's count.
        if (items.size() < 5) {
            containerParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(66.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(40.0F), DisplayUtils.dpToPx(40.0F));
            headImageParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(26.0F), DisplayUtils.dpToPx(12.0F));
            headTextParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(26.0F), DisplayUtils.dpToPx(12.0F));
            imageParams.topMargin = DisplayUtils.dpToPx(4.0F);
        } else {
            containerParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(60.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(36.0F), DisplayUtils.dpToPx(36.0F));
            headImageParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(16.0F));
            headTextParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(16.0F));
            imageParams.topMargin = DisplayUtils.dpToPx(8.0F);
        }
        // The rules are added after both branches so they apply to whichever size set was chosen:
        // the icon is centered, and the tag image and tag text sit at the right edge.
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    @Override
    public int getCount() {
        // Full pages return pageSize and the last page returns the remainder. Example: 12 items,
        // pageSize 5, pageIndex 2: 12 > 15 is false, so 12 - 10 = 2 cells. With exactly 10 items,
        // page 1 gives 10 - 5 = 5.
        return items.size() > (pageIndex + 1) * pageSize ? pageSize : (items.size() - pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        // Positions are page-relative, so adding pageIndex * pageSize turns them into full-list
        // indices; getItemId returns that same full-list index.
        return items.get(pageIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return pageIndex * pageSize + position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SugarItemViewHolder holder = null;
        // View-holder reuse: a new cell is inflated and its children looked up once, then the
        // holder is stored as the tag, so recycled cells read it back instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sugar_view, parent,
                    false);
            holder = new SugarItemViewHolder(SugarGridAdapter.this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.proName);
            holder.iconView = (RecyclingImageView) convertView
                    .findViewById(R.id.img_url);
            holder.headImageView = (RecyclingImageView) convertView.findViewById(R.id.suger_head_img);
            holder.headLayout = (RelativeLayout) convertView.findViewById(R.id.suger_rlyt);
            holder.tagView = (TextView) convertView.findViewById(R.id.suger_head_text_tv);
            convertView.setTag(holder);
        } else {
            holder = (SugarItemViewHolder) convertView.getTag();
        }
        // currentIndex is final so the click listener below can capture it. A fresh listener
        // replaces the old one on every bind, so a recycled view always reports the item it
        // currently shows.
        final int currentIndex = position + pageIndex * pageSize;
        final GoodsCourseindexv4.TangDouBlockItem item = items.get(currentIndex);
        holder.nameView.setText(item.title);
        // Layout params and bindings are reapplied on every call because a recycled view may still
        // carry another item's state.
        holder.iconView.setLayoutParams(imageParams);
        holder.iconView.bind(item.iconUrl, R.drawable.sugar_error_icon, R.drawable.sugar_error_icon);
        holder.tagView.setGravity(Gravity.CENTER);
        holder.headImageView.setLayoutParams(headImageParams);
        holder.headImageView.bind(item.tagBackgroundUrl, 0, 0);
        holder.tagView.setText(item.tagName);
        holder.tagView.setLayoutParams(headTextParams);
        holder.headLayout.setLayoutParams(containerParams);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
        return convertView;
    }

    public void setItemClickListener(OnGridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
