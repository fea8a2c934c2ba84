/*
 * Callback that receives the id and name of a clicked grade.
 */
package com.baidu.homework.activity.live.main.grade.adapter;

public interface OnGradeSelectedListener {
    void onGradeSelected(int gradeId, String gradeName);
}
