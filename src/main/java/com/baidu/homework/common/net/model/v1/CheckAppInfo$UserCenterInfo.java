/*
 * Serializable user center icon settings. Each mall, rank, invite and activity entry pairs an
 * ExtraIconType, which starts at NONE, with an integer version. ugcVer has a version but no icon.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.ExtraIconType;

import java.io.Serializable;

public class CheckAppInfo$UserCenterInfo implements Serializable{
    public ExtraIconType mallIcon = ExtraIconType.NONE;
    public int mallVer = 0;
    public ExtraIconType rankIcon = ExtraIconType.NONE;
    public int rankVer = 0;
    public ExtraIconType inviteIcon = ExtraIconType.NONE;
    public int inviteVer = 0;

    public ExtraIconType actIcon = ExtraIconType.NONE;
    public int actVer = 0;
    public int ugcVer = 0;
}
