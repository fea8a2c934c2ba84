/*
 * Holds a single teacher's int uid, name, avatar address and detail page address, defaulting to
 * zero and empty strings.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class GuideCourse$TeacherDataList implements Serializable {

    /**
     * 老师uid
     */
    public int teacherUid = 0;
    
    /**
     * 老师名称
     */
    public String teacherName = "";
    
    /**
     * 老师头像
     */
    public String teacherAvatar = "";
    
    /**
     * 老师详情
     */
    public String teacherDetailUrl = "";
}
