/*
 * Callback from FilterOptionAdapter after a tapped row's option has been marked as the only
 * selected one.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;

interface OnOptionSelectedListener {
    void onOptionSelected(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option);
}
