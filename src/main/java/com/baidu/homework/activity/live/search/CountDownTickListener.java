/*
 * Refreshes a search card's countdown text on each tick of its CountDownTextView and stops the
 * view once the target time has passed. The remaining time is rebuilt from the wall clock, not
 * counted from ticks. The adapter creates one per bound row and shares that row's holder with it.
 */
package com.baidu.homework.activity.live.search;

import android.text.Html;

import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.activity.live.main.card.widget.CountDownTextView;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.common.utils.TimeUtils;

class CountDownTickListener implements com.baidu.homework.activity.live.main.card.widget.CountDownTickListener {
    final LiveSearchCourseAdapter adapter;
    final GoodsSearchList.ListItem item;
    final SearchCourseViewHolder holder;

    CountDownTickListener(LiveSearchCourseAdapter adapter, GoodsSearchList.ListItem item,
                          SearchCourseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onChronometerTick(CountDownTextView view) {
        // oriCountDownTime is compared with the current time in whole seconds. For example, a
        // target 125 seconds ahead gives leftSec 125, which LessonCardHelper formats.
        final long nowSec = TimeUtils.getCurrentTimeMillis() / 1000;
        final long leftSec = item.skuStrategyInfo.oriCountDownTime - nowSec;
        // Zero or negative time left stops the ticker and leaves the last text shown.
        if (leftSec <= 0) {
            holder.countDownView.stop();
        } else {
            final String countdown = LessonCardHelper.formatCountdown(leftSec);
            String text = item.skuStrategyInfo.preText + "<font color=\"#FF5E2C\">" + countdown + "</font>";
            holder.countDownView.setText(Html.fromHtml(text));
        }
    }
}
