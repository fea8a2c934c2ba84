/*
 * Callback through which CoinAdapter reports the charge item of the option just tapped.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.MyTokenCoin$ChargeListItem;
import com.baidu.homework.common.net.model.v1.MyTokenCoin;

public interface CoinSelectListener {
	void onCoinSelected(MyTokenCoin$ChargeListItem item);
}
