package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class UserJoinLeaveMsgBean implements Serializable {
    private int action = 0;

    public int getAction() {
        return action;
    }
    private int role = 0;

    public int getRole() {
        return role;
    }
    private long uid = 0;

    public long getUid() {
        return uid;
    }
}
