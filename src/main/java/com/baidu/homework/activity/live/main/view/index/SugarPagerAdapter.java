/*
 * Builds each page of the sugar pager as a GridView backed by its own SugarGridAdapter, which
 * shows that page's slice of the shared item list. The columns value sets both the grid's column
 * count and the page size. Taps from every page are forwarded, as full-list indices, to one
 * OnPageClickListener.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.homework.lib_lessondetail.R;

import java.util.List;

class SugarPagerAdapter extends PagerAdapter {
    public OnPageClickListener pageClickListener;
    private List<GoodsCourseindexv4.TangDouBlockItem> items;
    private int pageCount;
    private int columns;

    public SugarPagerAdapter(int pageCount,
                             List<GoodsCourseindexv4.TangDouBlockItem> items, int columns) {
        this.pageCount = pageCount;
        this.columns = columns;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object objectAtPosition) {
        // The page object is the GridView itself, so destroying a page just removes that view.
        container.removeView((View) objectAtPosition);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = (GridView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.live_base_main_sugar_view, null);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView.setNumColumns(columns);
        // position % pageCount keeps the page index in range even for positions beyond getCount;
        // for example, with 3 pages, position 4 shows page 1.
        SugarGridAdapter adapter = new SugarGridAdapter(container.getContext(), items, position % pageCount, columns);
        adapter.setItemClickListener(new OnGridItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The field is read at tap time, so a listener set after the page was created is
                // still used.
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(index);
                }
            }
        });
        gridView.setAdapter(adapter);
        container.addView(gridView);
        return gridView;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the same view it adds to the container.
        return view == o;
    }

    public void setPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }
}
