/*
 * Serializable summary of a user's score privileges: two int flags and a list of per-privilege
 * font styling rules.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselessoncontent$ScorePrivilegeInfo implements Serializable {
    public int hasChatColorPrivilege = 0;
    public int hasMicPrivilege = 0;
    public List<Courselessoncontent$ScorePrivilegeInfo$FontPrivilegeConfItem> fontPrivilegeConf = new ArrayList<>();
}
