/*
 * Handles a click on one teacher card in a LessonCardTeacherView. It first tells the view's
 * TeacherSelectListener which teacher uid was picked and at which position. It then opens the
 * teacher's page. If the view has no teacherUrl, it starts TeacherDetailActivity. Otherwise it
 * opens a web page whose URL is teacherUrl followed by the uid, with the view's tracking fields
 * added. All view fields are read at click time, so later changes to the view affect the next
 * click.
 */
package com.baidu.homework.activity.live.base;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.baidu.homework.activity.live.teacher.TeacherDetailActivity;
import com.baidu.homework.common.net.model.v1.GoodsSearchList;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

class TeacherCardClickListener implements View.OnClickListener{

    final LessonCardTeacherView cardView;

    private GoodsSearchList.ListItem.TeacherInfoListItem teacherInfo;

    private int position;

    public TeacherCardClickListener(LessonCardTeacherView view,
                                    GoodsSearchList.ListItem.TeacherInfoListItem teacherInfo,
                                    int position){
        this.cardView = view;
        this.teacherInfo = teacherInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (cardView.listener != null) {
            cardView.listener.onTeacherSelected(teacherInfo.teacherUid,
                    position);
        }
        if (StringUtils.isEmpty(cardView.teacherUrl)) {
            // Html.fromHtml turns the teacher name into plain text, so any markup in teacherName
            // is not passed into the activity.
            Intent teacherinfo = TeacherDetailActivity.createCommonIntent(
                    cardView.context, teacherInfo.teacherUid,
                    Html.fromHtml(teacherInfo.teacherName).toString(),
                    cardView.lastFrom, cardView.logPath, -1L);
            cardView.context.startActivity(teacherinfo);
        } else {

            // The uid is appended straight onto teacherUrl, so teacherUrl has to end where a uid
            // can follow. The view's page source, last-from, channel, log path and extra fields
            // are then added by LiveStatHelper.
            String teacherUrl = LiveStatHelper.buildUrl(cardView.teacherUrl + teacherInfo.teacherUid, cardView.pageSource,
                    cardView.lastFrom, cardView.channel,
                    cardView.logPath, cardView.extra);
            LiveFileHelper.openWebUrl(cardView.context, LiveStatHelper.normalizeUrl(teacherUrl));
        }
    }
}
