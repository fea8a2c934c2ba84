package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Studentcoursedetailv1$ConsultwechatInfo implements Serializable {
    public String consultName = "";
    public int isShow = 0;
    public String wechatId = "";
}
