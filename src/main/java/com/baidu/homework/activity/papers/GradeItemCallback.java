/*
 * Receives the grade entry the user taps in the grade picker dialog.
 */
package com.baidu.homework.activity.papers;

public interface GradeItemCallback {
    void onGradeSelected(GradeItem item);
}
