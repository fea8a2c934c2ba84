/*
 * Shows a two-column filter. The left list holds top-level options. Picking any option other than
 * the one with optionId -1 narrows the left list and fills the right list with that option's sub
 * options. Picks go out through the inherited listener, and the inherited titleView text follows
 * them. The expanded flag records whether a sub option is in force. setIndex reads it when the
 * view is shown again, restoring either the one-column state or the selected parent with its sub
 * options.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.homework.activity.live.lesson.course.OverScrollListView;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class TwoDimensionFilterView extends FiltrateItemView {
    OverScrollListView leftList;
    SubOptionAdapter rightAdapter;
    private OverScrollListView rightList;
    private FiltrateOptionAdapter leftAdapter;

    /**
     * Set true when a sub option is clicked and false when the -1 option is clicked; isExpandable
     * returns it and setIndex branches on it.
     */
    boolean expanded;
    /**
     * Sent with every top-level pick so the listener knows which tab the pick came from.
     */
    int tabIndex;

    public TwoDimensionFilterView(Context context, int tabIndex) {
        super(context);
        this.tabIndex = tabIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_dimension_filter;
    }

    @Override
    protected void initViews() {
        leftList = (OverScrollListView) itemView.findViewById(R.id.rv_left);
        rightList = (OverScrollListView) itemView.findViewById(R.id.rv_right);
        leftAdapter = new FiltrateOptionAdapter(getContext());
        rightAdapter = new SubOptionAdapter(getContext());
        leftAdapter.setOnOptionClickListener(new OnOptionClickListener() {
            @Override
            public void onOptionClick(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option, int pos) {
                // All layout and title changes below happen only when a listener is set; with
                // none, the click changes nothing here.
                if (listener != null) {
                    listener.onOptionSelected(true, tabIndex, option);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftList.getLayoutParams();
                    if (option.optionId == -1) {
                        // "all" option: collapse the second column
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        titleView.setText(filterTitle);
                        rightAdapter.clear();
                        expanded = false;
                        updateTextStyle(titleView, expanded);
                    } else {
                        // Narrows the left list to contentHeight pixels so the right list has
                        // room, then loads this option's sub options with pos as the parent row.
                        params.width = contentHeight;
                        rightAdapter.setSubOptions(option.subOptionsList, pos);
                    }
                    // The new width takes effect only once the params are set back on the view.
                    leftList.setLayoutParams(params);
                }
            }
        });
        rightAdapter.setOnSubOptionClickListener(new OnSubOptionClickListener() {
            @Override
            public void onSubOptionClick(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem option, int pos) {
                if (option != null) {
                    if(listener != null) {
                        listener.onSubOptionSelected(index, option);
                    }

                    if (titleView != null) {
                        expanded = true;
                        // pos indexes options as the parent row. A sub option with optionId -1
                        // shows only the parent's name; any other appends its own name, so parent
                        // A with sub B gives AB.
                        if (option.optionId == -1 && options != null) {
                            titleView.setText(options.get(pos).optionName);
                        } else {
                            titleView.setText(options.get(pos).optionName + option.optionName);
                        }

                        updateTextStyle(titleView, expanded);

                        // keep only the parent option of the chosen sub option selected
                        for (int i = 0; i < options.size(); i++) {
                            if (i != pos) {
                                clearSelection(options.get(i).subOptionsList);
                                options.get(i).selected = 0;
                            } else {
                                options.get(i).selected = 1;
                            }
                        }
                    }
                }
            }
        });
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
    }

    @Override
    public void setOptions(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> options, String title) {
        super.setOptions(options, title);
        // Hands the left adapter the list held in this.options after the superclass has taken the
        // new options.
        leftAdapter.setOptions(this.options);
    }

    @Override
    protected boolean isExpandable() {
        return expanded;
    }

    /**
     * Returns true at the first sub option whose selected is 1; an empty list gives false.
     */
    private boolean hasSelectedSubOption(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem> subs) {
        boolean selected = false;
        for (int i = 0; i < subs.size(); i++) {
            if (subs.get(i).selected == 1) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    @Override
    public void setIndex(int index) {
        // The argument is compared with and passed to setVisibility as a visibility value, so a
        // repeat call with the current value does nothing.
        if (getVisibility() == index) return;

        setVisibility(index);
        if (index == View.VISIBLE) {
            leftList.setPaddingLeft(contentWidth);
            leftList.setPadding(contentWidth, 0, 0, 0);
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftList.getLayoutParams();
            // Collapsed state: full width, every option unselected, the right list cleared, and
            // the first option selected again if it is the -1 option.
            if (!expanded) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                leftList.setLayoutParams(params);
                animateTopMargin(leftList, ScreenUtils.dpToPx(20.0F));
                for (GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option : options) {
                    option.selected = 0;
                }
                rightAdapter.clear();
                if (options.get(0).optionId == -1) {
                    options.get(0).selected = 1;
                }
            } else {
                params.width = contentHeight;
                leftList.setLayoutParams(params);
                animateTopMargin(leftList, ScreenUtils.dpToPx(20.0F));
                animateTopMargin(rightList, ScreenUtils.dpToPx(20.0F));
                // Each option is marked selected exactly when one of its sub options is. The right
                // list is loaded for each such option in turn, so with sub picks under rows 1 and
                // 3, both rows end up selected and row 3's sub options stay shown.
                for (int i = 0; i < options.size(); i++) {
                    if (hasSelectedSubOption(options.get(i).subOptionsList)) {
                        options.get(i).selected = 1;
                        rightAdapter.setSubOptions(options.get(i).subOptionsList, i);
                    } else {
                        options.get(i).selected = 0;
                    }
                }
            }
        }
    }

    @Override
    protected float getAnimatedRatio() {
        // Caps the height at 223 dp and leaves 100 dp below the view. If the view is 500 px down a
        // 2000 px screen and 100 dp is 300 px while 223 dp is 669 px, this gives min(1200, 669) =
        // 669.
        return Math.min(ScreenUtils.getScreenHeight() - getLocationOnScreenY() - ScreenUtils
                .dpToPx(100.0F), ScreenUtils.dpToPx(223.0F));
    }

    /**
     * Sets selected to 0 on every entry; it is called for each parent row other than the one just
     * picked.
     */
    final void clearSelection(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = 0;
        }
    }
}
