/*
 * One entry of the Fanslist response: a student's uid, nickname, level, avatar and grade,
 * defaulting to zero and empty strings.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Fanslist$FansListItem implements Serializable
{
    public long studentUid;
    public String nickName;
    public int level;
    public String avatar;
    public String grade;
    
    public Fanslist$FansListItem() {
        this.studentUid = 0L;
        this.nickName = "";
        this.level = 0;
        this.avatar = "";
        this.grade = "";
    }
}
