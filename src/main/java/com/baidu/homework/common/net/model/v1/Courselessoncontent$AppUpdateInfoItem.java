/*
 * Serializable record for one update prompt in a lesson content response. It says where the prompt
 * shows, whether a new version exists, the dialog text, the link and a tracking id. Every field
 * defaults to an empty string or zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$AppUpdateInfoItem implements Serializable {
    /**
     * 升级提示位置（lecture、live）
     */
    public String updatePosition = "";
    /**
     * 1有新版本
     */
    public int needUpdate = 0;
    /**
     * 弹窗标题
     */
    public String updateTitle = "";
    /**
     * 弹窗描述
     */
    public String updateDesc = "";
    /**
     * 更新链接：若是网关链接，则客户端需自己拼接
     */
    public String updateUrl = "";
    /**
     * 专用于ubc打点
     */
    public int taskId = 0;
}
