/*
 * Callback the detail presenter makes once a server delete succeeds.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.view;

public interface ExerciseDetailView {
    void removeItem(int position);
}
