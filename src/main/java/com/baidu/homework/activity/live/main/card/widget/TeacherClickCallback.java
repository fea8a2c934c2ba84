/*
 * Callback that receives the uid of a teacher tapped in CardTeacherView, called before navigation
 * starts.
 */
package com.baidu.homework.activity.live.main.card.widget;

public interface TeacherClickCallback {
    void onTeacherClick(long teacherUid);
}
