/*
 * Receives a pick: fromGrade folds 11 to 16 into 1, and gradeId stays exact.
 */
package com.baidu.homework.common.choose;

public interface GradeSelectListener {
    void onGradeSelected(int fromGrade, int gradeId, String gradeName);
}
