/*
 * Opens the details of one teacher when an avatar is tapped. With no detail url, it starts the
 * native teacher detail screen with the teacher's uid and name, stripping the name's HTML markup
 * through Html.fromHtml. Otherwise it passes the url through LiveStatHelper.buildUrl and opens it
 * as a web page. Both paths use the adapter's context.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.text.Html;
import android.view.View;

import com.baidu.homework.activity.live.teacher.TeacherDetailActivity;
import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$ListItem$TeacherAvatarListItem;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

class TeacherClickListener implements View.OnClickListener {

    final CourseListAdapter adapter;

    private MyCourseList$ListItem$TeacherAvatarListItem teacher;

    TeacherClickListener(CourseListAdapter adapter, MyCourseList$ListItem$TeacherAvatarListItem teacher) {
        this.adapter = adapter;
        this.teacher = teacher;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(teacher.teacherDetailUrl)) {
            adapter.context.startActivity(TeacherDetailActivity.createCommonIntent(adapter.context, teacher.teacherUid, Html.fromHtml(teacher.teacherName).toString(), "", "", -1L));
        } else {
            LiveHelper.openWebUrl(adapter.context, LiveStatHelper.buildUrl(teacher.teacherDetailUrl));
        }
    }
}
