/*
 * One-level filter panel that shows a list of options through FilterOptionAdapter. A tap first
 * forwards the option to the menu's listener, then updates the tab title and the selected flag.
 * isExpandable returns that flag, so CourseFilterMenu uses it to choose the tab arrow. setIndex
 * shows or hides the panel, and getAnimatedRatio gives the pixel height the menu animates to.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.live.lesson.course.OverScrollListView;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class SubjectFilterView extends FiltrateItemView {

    private OverScrollListView listView;
    private FilterOptionAdapter adapter;
    /**
     * Tab index, which is also passed as the event type to the listener.
     */
    int position;

    public SubjectFilterView(Context context, int position) {
        super(context);
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_list_subject;
    }

    @Override
    protected void initViews() {
        listView = (OverScrollListView) itemView.findViewById(R.id.rv_subject);
        adapter = new FilterOptionAdapter(getContext());
        adapter.setSelectListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option) {
                if (option != null) {
                    if (listener != null) {
                        // Sends position as the type and false as haveChecked; CourseFilterMenu
                        // routes the event on that type.
                        listener.onOptionSelected(false, position, option);
                    }
                    if (titleView != null) {
                        // optionId -1 restores the tab's own title and clears selected; any other
                        // option puts its name on the tab and marks selected.
                        if (option.optionId == -1 && options != null) {
                            titleView.setText(filterTitle);
                            selected = false;
                            titleView.setTextColor(getContext().getResources().getColor(R.color.course_list_filter_color));
                            titleView.setSelected(false);
                        } else {
                            selected = true;
                            titleView.setText(option.optionName);
                            updateTextStyle(titleView, true);
                        }
                    }
                }
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void setOptions(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> options, String title) {
        super.setOptions(options, title);
        adapter.setOptions(this.options);
    }

    @Override
    public void setIndex(int index) {
        // Acts only on a real change, so a repeated call with the same value skips the padding,
        // the margin animation and the default selection.
        if (getVisibility() != index) {
            setVisibility(index);
            if (index == View.VISIBLE) {
                listView.setPaddingLeft(contentWidth);
                animateTopMargin(listView, ScreenUtils.dpToPx(20.0F));
                listView.setPadding(contentWidth, 0, ScreenUtils.dpToPx(20.0F), 0);
                // With nothing selected and a first option whose optionId is -1, that option is
                // marked selected so its row shows as checked; options must not be empty here.
                if (!isExpandable() && options.get(0).optionId == -1) {
                    options.get(0).selected = 1;
                }
            }
        }
    }

    @Override
    protected float getAnimatedRatio() {
        // Pixel height for the panel: 60 dp per row plus 10 dp, capped at the screen height below
        // this view minus 100 dp. With 5 options, that is 310 dp unless the space left is smaller.
        return Math.min(
                ScreenUtils.getScreenHeight() - getLocationOnScreenY() - ScreenUtils.dpToPx(100.0F),
                (adapter.getCount() * ScreenUtils.dpToPx(60.0F) + ScreenUtils.dpToPx(10.0F)));
    }

    @Override
    protected boolean isExpandable() {
        // True after a tap on any option whose optionId is not -1.
        return selected;
    }
}
