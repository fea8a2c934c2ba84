/*
 * Receives filter picks: onSubOptionSelected for a choice inside an option's sub list and
 * onOptionSelected for a top-level option, each with the index of the pick. FiltrateItemView
 * stores one through bindListener.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;

public interface FilterSelectListener {
    void onSubOptionSelected(int selectedIndex, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem targetOption);

    void onOptionSelected(boolean hasList, int selectedIndex, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem targetOption);
}
