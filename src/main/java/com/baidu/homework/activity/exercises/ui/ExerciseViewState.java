/*
 * Plain holder pairing a position and a value with a selected flag.
 */
package com.baidu.homework.activity.exercises.ui;

class ExerciseViewState {

    int position;

    Object value;

    boolean selected;

}
