/*
 * Handles a tap on one teacher slot of CardTeacherView. It logs the card's stat key, passes the
 * teacher uid to the card's optional callback, and then opens teacher details. With no detail URL
 * on the item it starts the native detail activity; otherwise it builds a URL from the card's
 * class, course, lesson and source ids, adds the common parameters and opens it as a web page. The
 * card fields are read when the click happens, not when the listener is built.
 */
package com.baidu.homework.activity.live.main.card.widget;

import android.text.Html;
import android.view.View;

import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.activity.live.teacher.TeacherDetailActivity;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveFileHelper;

class TeacherItemClickListener implements View.OnClickListener

{
    /**
     * The owning card supplies the context, stat key, callback and ids at click time.
     */
    final CardTeacherView cardView;
    private LessonCardHelper.TeacherInfoListItem teacherItem;

    public TeacherItemClickListener(CardTeacherView view,
                                    LessonCardHelper.TeacherInfoListItem teacherItem) {
        this.cardView = view;
        this.teacherItem = teacherItem;
    }

    @Override
    public void onClick(View v) {
        StatManager.trackEvent(cardView.statKey);
        if (cardView.teacherClickListener != null) {
            cardView.teacherClickListener.onTeacherClick(teacherItem.teacherUid);
        }
        // An empty detail URL selects the native activity; a non-empty one selects the web page.
        if (StringUtils.isEmpty(teacherItem.teacherDetailUrl)) {
            // The name is parsed from HTML and turned back into a string, so the activity receives
            // plain text without markup.
            cardView.context.startActivity(TeacherDetailActivity.createCommonIntent(cardView.context,
                    teacherItem.teacherUid,
                    Html.fromHtml(teacherItem.teacherName).toString(), cardView.sourcePage,
                    cardView.courseId, -1L));
        } else {
            // The detail URL is rebuilt with the card's current ids, so setCardParams must have
            // run before the click for them to be non-empty.
            String url = LiveStatHelper.buildTeacherDetailUrl(teacherItem.teacherDetailUrl, cardView.classId, cardView.sourcePage,
                    cardView.courseId, "", cardView.lessonId);

            LiveFileHelper.openWebUrl(cardView.context, LiveStatHelper.addCommonParams(url));
        }
    }
}
