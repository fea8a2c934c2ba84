/*
 * Lays out recommended hot words as clickable single-line text chips, wrapping them into
 * horizontal rows that fit the screen width. setHotwords clears the previous rows and estimates
 * each word's width from its character count through measureTextUnits. It starts a new row
 * whenever the space left in the current row cannot hold the next chip. Clicks are forwarded to
 * the listener with the word's index, name and link.
 */
package com.baidu.homework.activity.live.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Hotwordrecommend;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.homework.lib_lessondetail.R;

/**
 * Describe：热词推荐布局View
 */
public class SearchHotView extends LinearLayout {
    private View rootView;
    private LinearLayout hotwordLayout;
    /**
     * Public and may be null; clicks are ignored until a listener is set.
     */
    public OnSearchSelectedListener hotwordClickListener;

    public SearchHotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_search_hot_view, this, true);
        hotwordLayout = (LinearLayout) rootView.findViewById(R.id.view_search_hot_ll);
    }

    public void setHotwords(final Hotwordrecommend hotwordrecommend) {
        hotwordLayout.removeAllViews();

        int itemSpaceX = ScreenUtils.dpToPx(12f);
        int hotwordsWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16f) - ScreenUtils.dpToPx(8f); // 可用宽度
        // Each chip is estimated as 48dp of fixed padding plus 12dp per text unit; e.g. a
        // 4-character word needs 48dp + 4×12dp = 96dp.
        int singleHotwordWidth = ScreenUtils.dpToPx(20f) * 2 + ScreenUtils.dpToPx(8f); // 单个词条宽度(基础)

        double lineItemWidth = 0; // 词条宽度累计值
        int lineItemCount = 0; // 词条个数

        LinearLayout lineLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(36f));
        lp.rightMargin = (ScreenUtils.dpToPx(8f));
        lp.bottomMargin = (ScreenUtils.dpToPx(12f));

        for (int i = 0; i < hotwordrecommend.list.size(); i++) {

            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_search_hot_tv, null);

            textView.setLayoutParams(lp);
            textView.setText(hotwordrecommend.list.get(i).name);
            textView.setSingleLine(true);
            // The index tag lets the click handler look up the tapped word in the list.
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hotwordClickListener != null) {
                        int index = (int) v.getTag();
                        hotwordClickListener.onSearchSelected(index, hotwordrecommend.list.get(index).name,
                                hotwordrecommend.list.get(index).link);
                    }
                }
            });

            // Space left is the available width minus 12dp per text unit already placed and 48dp
            // per chip already placed; the chip joins this row if that space is at least its own
            // estimate.
            if (hotwordsWidth - itemSpaceX * lineItemWidth - lineItemCount * singleHotwordWidth
                    >= singleHotwordWidth + measureTextUnits(hotwordrecommend.list.get(i).name) * itemSpaceX) { // 当前行能容纳
                lineLayout.addView(textView);

                lineItemWidth += measureTextUnits(hotwordrecommend.list.get(i).name);
                lineItemCount++;
            } else { // 当前行不能容纳，新增行
                lineItemWidth = measureTextUnits(hotwordrecommend.list.get(i).name);

                hotwordLayout.addView(lineLayout);

                lineLayout = new LinearLayout(getContext());
                lineLayout.addView(textView);

                lineItemCount = 1;
            }

            // A row is only added when it is replaced or after the final word, so an empty list
            // adds no rows.
            if (i == hotwordrecommend.list.size() - 1) {
                hotwordLayout.addView(lineLayout);
            }
        }
    }

    /**
     * Counts characters as text units, capping words longer than 10 characters at 11; e.g. "ab"
     * gives 2 and a 15-character word gives 11.
     */
    private double measureTextUnits(String str) {
        return str.isEmpty() ? 0 : (str.length() > 10 ? 11 : str.length());
    }

    public void setHotwordClickListener(OnSearchSelectedListener hotwordClickListener) {
        this.hotwordClickListener = hotwordClickListener;
    }
}
