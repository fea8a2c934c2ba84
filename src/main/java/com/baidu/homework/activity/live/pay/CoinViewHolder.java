/*
 * Caches the four views of one item_coin row, so CoinAdapter looks them up once per inflated row
 * and reuses them whenever that row is recycled.
 */
package com.baidu.homework.activity.live.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;

public class CoinViewHolder {
	TextView coinText;
	TextView priceText;
	ImageView checkIcon;
	ViewGroup container;

	/**
	 * Each lookup gives null if the inflated layout lacks that id.
	 */
	public CoinViewHolder(View convertView) {
		coinText = (TextView) convertView.findViewById(R.id.coinText);
		priceText = (TextView) convertView.findViewById(R.id.priceText);
		checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
		container = (ViewGroup) convertView.findViewById(R.id.container);
	}
}
