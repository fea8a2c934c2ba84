/*
 * Receives a tapped sub option from SubOptionAdapter; selectedIndex is the index given to
 * setSubOptions, not the tapped row.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;

interface OnSubOptionClickListener {
    void onSubOptionClick(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem option, int selectedIndex);
}
