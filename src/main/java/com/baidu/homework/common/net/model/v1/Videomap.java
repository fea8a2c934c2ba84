/*
 * Serializable reply to the video map request: flags and a toast text for whether the video can be
 * watched, plus two exercise lists. Both lists start as empty ArrayLists, so a fresh instance can
 * be iterated without a null check.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class Videomap implements Serializable
{
    public int msgShow = 0;
    public int signSwitch = 0;
    public int notCanWatch = 0;  //考点无法播放
    public String notCanWatchToast = "";
    public List<Videomap$ExerciseNewListItem> exerciseNewList = new java.util.ArrayList<Videomap$ExerciseNewListItem>();
    public List<Videomap$ExerciseListItem> exerciseList = new java.util.ArrayList<Videomap$ExerciseListItem>();
}
