/*
 * Receives a tapped top-level option from FiltrateOptionAdapter, together with its row position in
 * that adapter's list.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;

interface OnOptionClickListener {
    void onOptionClick(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option, int position);
}
