/*
 * Holds one teacher's avatar address, name, long uid and detail page address, defaulting to empty
 * strings and zero.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class MyCourseList$ListItem$TeacherAvatarListItem implements Serializable {

    /**
     * 老师头像
     */
    public String teacherAvatar = "";
    
    /**
     * 老师名字
     */
    public String teacherName = "";
    
    /**
     * 老师uid
     */
    public long teacherUid = 0;
    
    /**
     * 老师详情页
     */
    public String teacherDetailUrl = "";
}
