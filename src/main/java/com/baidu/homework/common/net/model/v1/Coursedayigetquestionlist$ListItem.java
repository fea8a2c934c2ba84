package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Coursedayigetquestionlist$ListItem implements Serializable {
    public long createTime = 0;
    public String agreeNum = "";
    public String avatar = "";
    public String content = "";
    public long qid = 0;
    public int status = 0;
    public String statusName = "";
    public String studentName = "";
    public long studentUid = 0;
}
