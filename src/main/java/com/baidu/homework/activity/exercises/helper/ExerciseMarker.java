/*
 * Empty marker interface that declares no members for implementers.
 */
package com.baidu.homework.activity.exercises.helper;

public interface ExerciseMarker {

}
