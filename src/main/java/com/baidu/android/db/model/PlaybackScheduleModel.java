/*
 * Describes one playback schedule entry for a user, with the video and its downloaded byte count,
 * the course and lesson position, two jump URLs, and expiry state and time, as a schema at version
 * 3.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator.Version;
import com.baidu.android.db.core.TableSchema;

@Version(3)
public class PlaybackScheduleModel extends TableSchema {

    public String videoName;

    public String videoId;

    public long userid;

    public int courseId; // 课程id

    public int lessonIndex; // 课时的位置

    public long downloadVideoByte;

    public String jmpUrlForPlayback;

    public String jmpUrlForCourseIndex;

    public String courseName;

    public String courseTag;

    public int expDateState;

    public long expDate; // 过期时间

}
