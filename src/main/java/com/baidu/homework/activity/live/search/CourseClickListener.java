/*
 * Handles a tap on a search result card by opening the course detail, either as the native detail
 * screen or as a web page built from the result's detail URL. It then logs the click with the
 * adapter's current source, page and search word. It reads the adapter's package-private fields at
 * click time, so it sees the latest search parameters and result.
 */
package com.baidu.homework.activity.live.search;

import android.view.View;

import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

class CourseClickListener implements View.OnClickListener {
    final LiveSearchCourseAdapter adapter;
    final GoodsSearchList.ListItem item;
    final int position;

    CourseClickListener(LiveSearchCourseAdapter adapter, GoodsSearchList.ListItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty detail URL in the latest result selects the native screen; classId is passed
        // through as set on the adapter, and is -1 when nothing has set it.
        if (StringUtils.isEmpty(adapter.searchResult.skuDetailUrl)) {
            adapter.context.startActivity(CourseDetailActivity.createIntent(adapter.context,
                    item.skuId, adapter.fromSource, adapter.fromPage, "", adapter.classId
                    , LiveStatHelper.buildLogParams(adapter.searchWord, "", new String[0])));
        } else {
            // The sku id is appended straight onto the detail URL before the tracking parameters
            // are added.
            String url = LiveStatHelper.appendUrlParams(
                    adapter.searchResult.skuDetailUrl + item.skuId, adapter.fromSource, item.fr, adapter.fromPage
                    , item.lastfrom, LiveStatHelper.buildLogParams(adapter.searchWord, "", new String[0]));
            LiveHelper.openUrl(adapter.context, url);
        }
        // Logged in both branches, after navigation has been started.
        LiveStatHelper.logEvent(
                "",
                adapter.fromSource,
                adapter.fromPage,
                adapter.searchWord,
                "",
                new String[]{});
    }
}
