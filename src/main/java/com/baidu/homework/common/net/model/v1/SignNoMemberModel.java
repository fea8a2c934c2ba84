/*
 * Plain per-user data holder whose fields start at zero or empty, except pandentImgUrl, which
 * stays null until set.
 */
package com.baidu.homework.common.net.model.v1;

public class SignNoMemberModel {
    public long userId = 0;
    public String uname = "";
    public String avatar = "";
    public int micPrivilege = 0;
    public int studentstatus = 0;
    public int voiceSize = 0;
    public LessonMultiPlayerList$MultPlayerListItem$PandentData pandentData = new LessonMultiPlayerList$MultPlayerListItem$PandentData();
    public String pandentImgUrl;
}
