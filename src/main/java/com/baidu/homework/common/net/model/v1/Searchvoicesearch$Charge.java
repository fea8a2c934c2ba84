package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 收费信息
 *
 */
public class Searchvoicesearch$Charge implements Serializable {

    /**
     * 是否开启收费 
     */
    public boolean on = false;
    /**
     * 老师名称 
     */
    public String tutorText = "";
    /**
     * 老师、课程背景图 
     */
    public String tutorDecorUrl = "";
    /**
     * 老师贴士文案 
     */
    public String tutorTextTips = "";
    /**
     * groupId 
     */
    public String tutorGroupId = "";
    /**
     * 老师右上角文案 
     */
    public String tutorTextTopRight = "";
    /**
     * scs_ip 
     */
    public String scsip = "";
    /**
     * scs_http_port 
     */
    public String scsport = "";
    /**
     * scs_ws_port 
     */
    public String wssport = "";
    /**
     * 是否更新 
     */
    public int update = 0;
    /**
     * 当更新时，最新版本的应用包地址 
     */
    public String newestVersionUrl = "";
}
