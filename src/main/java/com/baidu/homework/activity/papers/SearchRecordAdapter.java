/*
 * Shows saved search strings as tag rows from the paper_tag_item layout, with one TextView per
 * row. setHighlight stores a keyword and redraws the list. bindText then checks each record
 * against that keyword, and a record matches when either string contains the other.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;

import java.util.ArrayList;

class SearchRecordAdapter extends BaseListAdapter{
    private ArrayList<String> records;
    /**
     * Starts empty, which matchesKeyword treats as no keyword, so nothing matches until
     * setHighlight is called.
     */
    private String highlightText = "";

    SearchRecordAdapter(Context context, ArrayList<String> records) {
        super(context, R.layout.paper_tag_item);
        this.records = records;
    }

    /**
     * Empty or null text is ignored, so the previous highlight stays and no redraw happens.
     */
    void setHighlight(String text) {
        if (!TextUtils.isEmpty(text)) {
            highlightText = text;
            notifyDataSetChanged();
        }
    }

    /**
     * The match runs both ways. Record "math exam" and keyword "math" match, and so do record
     * "math" and keyword "math exam". An empty keyword never matches. src must not be null.
     */
    private boolean matchesKeyword(String src, String keyword) {
        return !TextUtils.isEmpty(keyword) && (src.contains(keyword) || keyword.contains(src));
    }

    protected void bindText(int position, SearchRecordViewHolder holder, String text) {
        holder.textView.setText(text);
        if (matchesKeyword(text, highlightText)) {
            holder.textView.setTextColor(Color.parseColor(""));
            holder.textView.setBackgroundResource(R.drawable.gray_stroke_tag);
        } else {
            holder.textView.setTextColor(Color.parseColor(""));
            holder.textView.setBackgroundResource(R.drawable.gray_stroke_tag);
        }
    }

    protected SearchRecordViewHolder createViewHolder(View view, int position) {
        SearchRecordViewHolder holder = new SearchRecordViewHolder(this);
        holder.textView = (TextView) view.findViewById(R.id.tag_text);
        return holder;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return records.get(position);
    }

    @Override
    protected void onBindView(int position, BaseMarker holder, Object item) {
        bindText(position, (SearchRecordViewHolder) holder, (String) item);
    }

    @Override
    protected BaseMarker onCreateHolder(View res, int position) {
        return createViewHolder(res, position);
    }
}
