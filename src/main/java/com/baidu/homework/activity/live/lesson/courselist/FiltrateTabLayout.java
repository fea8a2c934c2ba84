/*
 * Header of three filter tabs, bound to a filter list from the sku tab data. bind looks up the tab
 * texts and containers and hands them, with the list, to a new CourseFilterMenu. With at least
 * three filters, it labels each tab with its filter's title, replaces that label with any
 * preselected option, checks the tab and styles it, then passes the four preselected choices to
 * the callback. A shorter list hides the whole header and calls nothing. setFilterListener
 * forwards to the menu, so it only acts after bind.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class FiltrateTabLayout extends RelativeLayout {

    public FiltrateTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Null until the first bind; each bind replaces it with a new menu.
     */
    public CourseFilterMenu tabController;
    public TextView courseText;
    public TextView banSubjectText;
    public TextView seasonText;
    private GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem courseOption;
    private GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem banSubjectOption;
    private GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem seasonOption;
    private GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem subOption;
    OnSubOptionsChosenListener callback;

    public void bind(List<GoodsGetSkuTab$SubjectListItem$FilterListItem> filterList, OnSubOptionsChosenListener callback) {
        this.callback = callback;

        // bind must run after this layout's children exist, since the tab views are looked up
        // here.
        courseText = (TextView) findViewById(R.id.tv_filter_course);
        banSubjectText = (TextView) findViewById(R.id.tv_filter_ban_subject);
        seasonText = (TextView) findViewById(R.id.tv_filter_season);   // 季节

        RelativeLayout courseContainer = (RelativeLayout) findViewById(R.id.rl_filter_course_container);
        RelativeLayout banSubjectContainer = (RelativeLayout) findViewById(R.id.rl_filter_ban_subject_container);
        RelativeLayout seasonContainer = (RelativeLayout) findViewById(R.id.rl_filter_season_container);

        // Both lists are in tab order, index 0 course, 1 ban subject, 2 season, matching the first
        // three entries of filterList.
        List<RelativeLayout> containers = new ArrayList<>();
        containers.add(courseContainer);
        containers.add(banSubjectContainer);
        containers.add(seasonContainer);

        List<TextView> textViews = new ArrayList<>();
        textViews.add(courseText);
        textViews.add(banSubjectText);
        textViews.add(seasonText);

        tabController = new CourseFilterMenu(getContext(), this, filterList, textViews, containers);

        StringBuilder courseTitle = new StringBuilder();
        if (filterList.size() >= 3) {
            // Filters past the third are skipped, because there are only three text views.
            for (int i = 0; i < filterList.size() && i < textViews.size(); i++) {
                TextView textView = textViews.get(i);
                if (textView != null) {
                    textView.setText(filterList.get(i).title);
                }
                GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem selectedOption = getSelectedOption(filterList.get(i).optionsList);
                if (selectedOption != null) {
                    // In the first tab, an option with optionId -1 is kept as courseOption, but
                    // the tab keeps its filter title and stays unchecked.
                    if (i == 0) {
                        courseOption = selectedOption;
                        if (selectedOption.optionId != -1) {
                            courseTitle.append(selectedOption.optionName);
                            // With a sub list and a sub option type, the tab is checked only if a
                            // sub option is also selected; otherwise courseOption becomes null.
                            // Option A with selected sub option B gives the tab text AB, or just A
                            // when B has optionId -1.
                            if ((selectedOption.subOptionsList != null) && (!TextUtils.isEmpty(selectedOption.subOptionsType))) {
                                GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem selectedSubOption = getSelectedSubOption(selectedOption.subOptionsList);
                                if (selectedSubOption == null) {
                                    courseOption = null;
                                } else {
                                    tabController.setItemChecked(0, true);
                                    subOption = selectedSubOption;
                                    if (selectedSubOption.optionId != -1) {
                                        courseTitle.append(selectedSubOption.optionName);
                                    }
                                    applySelectedStyle(courseText);
                                    courseText.setText(courseTitle.toString());
                                }
                            } else {
                                applySelectedStyle(courseText);
                                tabController.setItemChecked(0, true);
                                courseText.setText(courseTitle.toString());
                            }
                        }
                    } else if (i == 1) {
                        // The second and third tabs keep the option even when its optionId is -1,
                        // but only a real option replaces the title and checks the tab.
                        if (selectedOption.optionId != -1) {
                            banSubjectText.setText(selectedOption.optionName);
                            tabController.setItemChecked(1, true);
                            applySelectedStyle(banSubjectText);
                        }
                        banSubjectOption = selectedOption;
                    } else if (i == 2) { // 季节
                        if (selectedOption.optionId != -1) {
                            seasonText.setText(selectedOption.optionName);
                            applySelectedStyle(seasonText);
                            tabController.setItemChecked(2, true);
                        }
                        seasonOption = selectedOption;
                    }
                }

            }
            // Runs once per bind even when nothing was preselected; any argument is null when its
            // filter had no selected option.
            callback.onSubOptionsChosen(courseOption, banSubjectOption, seasonOption, subOption);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Returns the first option with selected 1, or null; the list must not be null.
     */
    private GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem getSelectedOption(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> optionsList) {
        for (GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option : optionsList) {
            if (option.selected == 1) {
                return option;
            }
        }
        return null;
    }

    /**
     * Same rule as getSelectedOption, applied to sub options.
     */
    private GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem getSelectedSubOption(List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem> subOptionsList) {
        for (GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem subOption : subOptionsList) {
            if (subOption.selected == 1) {
                return subOption;
            }
        }
        return null;
    }

    public void setFilterListener(FilterCallback callback) {
        if (tabController != null) {
            tabController.setCallback(callback);
        }
    }

    /**
     * Same look as the expanded state in FiltrateItemView.updateTextStyle: highlight color with
     * the selected arrow.
     */
    private void applySelectedStyle(TextView textView) {
        textView.setTextColor(getContext().getResources().getColor(R.color.live_base_common_normal));
        Drawable upArrowDrawable = getContext().getResources().getDrawable(R.drawable.icon_arrow_select_down);
        upArrowDrawable.setBounds(0, 0, upArrowDrawable.getMinimumWidth(), upArrowDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, upArrowDrawable, null);
    }
}
