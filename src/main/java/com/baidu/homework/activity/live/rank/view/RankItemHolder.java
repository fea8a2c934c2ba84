/*
 * Holds the child views of one rank row, so RankListAdapter finds them once per inflated row and
 * reuses them through the row's view tag.
 */
package com.baidu.homework.activity.live.rank.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;

public class RankItemHolder {
  ImageView rankFlagIcon;
  TextView rankFlagText;
  RecyclingImageView avatar;
  TextView nameText;
  TextView classNameText;
  TextView scoreText;
  View divider;
  FrameLayout classNameContainer;
}
