package com.dradenor.api.model;

/**
 * Reply of the in-app update check, as SessionApi.checkAppUpdate hands it on.
 */
public class AppUpdateInfo {
    public long taskId = 0;
    public String versionName = "";
    public String updateType = "";
    public String md5 = "";
    public String apkUrl = "";
    public String forceUp = "";
    public String tipContent = "";
    public String tipTitle = "";
    public String tipUrl = "";
}
