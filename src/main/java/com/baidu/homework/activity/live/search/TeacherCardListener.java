/*
 * Logs a teacher selection on a search card with the adapter's source, page and search word, read
 * at selection time.
 */
package com.baidu.homework.activity.live.search;

import com.baidu.homework.activity.live.base.TeacherSelectListener;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

class TeacherCardListener implements TeacherSelectListener {
    final LiveSearchCourseAdapter adapter;
    final GoodsSearchList.ListItem item;

    TeacherCardListener(LiveSearchCourseAdapter adapter, GoodsSearchList.ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onTeacherSelected(long teacherId, int position) {
        LiveStatHelper.logEvent(
                "",
                adapter.fromSource,
                adapter.fromPage,
                adapter.searchWord,
                "",
                new String[]{});
    }
}
