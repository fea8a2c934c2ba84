package com.baidu.homework.activity.live.base;

/**
 * Callback that receives the chosen teacher's uid and the card position.
 */
public interface TeacherSelectListener {

    void onTeacherSelected(long teacherId, int index);
}
