/*
 * Callback with the same grade id and name signature, used as XuebuAdapter's outer listener.
 */
package com.baidu.homework.activity.live.main.grade.adapter;

public interface OnXuebuSelectedListener {
    void onGradeSelected(int gradeId, String gradeName);
}
