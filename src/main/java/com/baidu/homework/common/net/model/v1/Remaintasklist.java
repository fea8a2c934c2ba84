/*
 * Requests a remaining-task list that takes no parameters and models the reply as task items, tag
 * items and a frame number. The no-argument Input is built only through buildInput, so getParams
 * always returns an empty map and toString yields just the prefix, the path and a question mark.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Remaintasklist implements Serializable {
    public List<TaskListItem> taskList = new ArrayList<TaskListItem>();
    public List<TagListItem> tagList = new ArrayList<TagListItem>();
    public int frame = 0;

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/course/main/remaintasklist";

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // A fresh, empty HashMap on each call, so a caller can add to it without affecting
            // later calls.
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Uses LiveCommon.getAppName() as the prefix, where some request classes here start
            // with Config.getHost().
            sb.append(LiveCommon.getAppName());
            sb.append(URL).append("?");
            return sb.toString();
        }

        private Input() {
            __aClass = Remaintasklist.class;
            __url = URL;
            __method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }
    }

    public static class TagListItem implements Serializable {
        public int tagType = 0;
        public String tagName = "";
        public int num = 0;
    }

    /**
     * Holds one task row. expiryTime is kept as a string, and totalTime and progressRate as ints,
     * with no unit or range enforced here.
     */
    public static class TaskListItem implements Serializable {
        public int taskType = 0;
        public String taskName = "";
        public String expiryTime = "";
        public int totalTime = 0;
        public int progressRate = 0;
        public int courseId = 0;
        public int lessonId = 0;
        public String subjectName = "";
        public String playUrl = "";
        public String jmpUrlForPlayback = "";
        public String jmpUrlForHomeworkTest = "";
    }
}
