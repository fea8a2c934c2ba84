package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class PlutoCheckAppUpdate implements Serializable {
    public String apkUrl = "";
    public String forceUp = "";
    public String md5 = "";
    public int taskId = 0;
    public String tipContent = "";
    public String tipTitle = "";
    public String tipUrl = "";
    public String updateType = "";
    public String vcname = "";
}
