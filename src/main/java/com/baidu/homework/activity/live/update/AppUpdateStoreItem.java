package com.baidu.homework.activity.live.update;

import java.io.Serializable;

/**
 * One update notice from the server's appUpdateInfo: the page it shows on (updatePosition),
 * needUpdate 0 none, 1 forced, 2 optional, its title, text and APK url, and the task id a user's
 * dismissal is remembered by.
 */
public class AppUpdateStoreItem implements Serializable {
    public String updatePosition = "";

    public int needUpdate = 0;

    public String updateTitle = "";

    public String updateDesc = "";

    public String updateUrl = "";

    public int taskId = 0;
}
