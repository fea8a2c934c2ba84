/*
 * Callback for a finished sub option choice. It carries the chosen SubOptionsListItem together
 * with three OptionsListItem values, passed as bigSpectrumOption, midSpectrumOption and
 * smallSpectrumOption in that order, so an implementer gets all four in a single call.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem;
import com.baidu.homework.common.net.model.v1.common.GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem;

public interface OnSubOptionsChosenListener {
    void onSubOptionsChosen(GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem bigSpectrumOption, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem midSpectrumOption, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem smallSpectrumOption, GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem option);
}
