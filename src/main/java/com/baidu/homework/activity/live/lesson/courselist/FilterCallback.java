/*
 * Receives filter choices from CourseFilterMenu, which picks the method from the event type. Type
 * 0 gives onOptionToggled with the checked state, 1 gives onOptionSelected and 2 gives
 * onOptionConfirmed; a sub option pick gives onSubOptionSelected.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;

public interface FilterCallback {
    void onOptionSelected(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option);

    void onOptionToggled(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option, boolean selected);

    void onOptionConfirmed(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem option);

    void onSubOptionSelected(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem option);
}
