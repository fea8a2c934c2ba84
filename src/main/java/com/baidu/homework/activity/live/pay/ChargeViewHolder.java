/*
 * Holds the coin and price views of one ChargeCoinAdapter row.
 */
package com.baidu.homework.activity.live.pay;

import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class ChargeViewHolder implements BaseMarker {
	TextView coinText;
	TextView priceText;
}
