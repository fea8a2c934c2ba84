/*
 * Holds one charge list item for the purchase grid, with a selected flag and a recommended flag.
 * The selected flag stays mutable so the building code can mark a fallback choice after
 * construction.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.MyTokenCoin$ChargeListItem;
import com.baidu.homework.common.net.model.v1.MyTokenCoin;

public class ChargeOption {
    final StudyCoinPayInfoActivity activity;
    MyTokenCoin$ChargeListItem item;
    boolean selected, recommended;

    public ChargeOption(StudyCoinPayInfoActivity activity, MyTokenCoin$ChargeListItem item, boolean selected,
                        boolean recommened) {
        this.activity = activity;
        this.item = item;
        this.selected = selected;
        this.recommended = recommened;
    }

}
