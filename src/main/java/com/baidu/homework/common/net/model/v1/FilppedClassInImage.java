/*
 * Serializable model that groups room values: ids, tool, page, mute and talk ints, and a time. It
 * also holds nested interactive-exercise, video and teacher-window beans, plus group and position
 * lists. It declares no constructor, so every reference field starts null and every number starts
 * at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.List;

public class FilppedClassInImage implements Serializable
{
    public int liveId;
    public long toUid;
    public int commond;
    public int curTool;
    public int curPage;
    public int turboIsOpen;
    public int forbiddentalk;
    public int curMsgId;
    public int teacherAudioMute;
    public int teacherVideoMute;
    public FilppedClassInImage$InteractiveExerciseBean interactiveExercise;
    public List<FlippedClassInGetPosition.GroupListItem> groupList;
    public List<Long> posList;
    public long time;
    public FilppedClassInImage$VideoInfoBean videoInfo;
    public FilppedClassInImage$TeacherWndRect teacherWndRect;
}
