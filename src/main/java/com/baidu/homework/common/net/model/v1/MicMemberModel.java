/*
 * Not Serializable, unlike the response types; pandentImgUrl starts null, while the other fields
 * default to zero, an empty string or a new pandentData object.
 */
package com.baidu.homework.common.net.model.v1;

/**
 * 待发言列表成员
 */
public class MicMemberModel {
    public long uid = 0;

    public String uname = "";

    public String avatar = "";

    public int micPrivilege = 0;

    public int studentstatus = 0;

    public int voiceSize = 0;

    public String pandentImgUrl;

    public LessonMultiPlayerList$MultPlayerListItem$PandentData pandentData = new
            LessonMultiPlayerList$MultPlayerListItem$PandentData();
}
