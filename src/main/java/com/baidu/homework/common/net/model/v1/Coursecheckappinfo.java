/*
 * Reply for the app-info check, grouping base settings, screenshot data, tab control and the
 * santiao tab with a push flag. Every nested block is created at construction, so a new instance
 * has no null sub-objects.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecheckappinfo implements Serializable {
    /** 基础信息 */
    public Coursecheckappinfo$BaseInfo baseInfo = new Coursecheckappinfo$BaseInfo();

    /** 截图相关信息数据 */
    public Coursecheckappinfo$ScreenImageInfo screenImageInfo = new Coursecheckappinfo$ScreenImageInfo();

    /** 客户端控制信息 */
    public Coursecheckappinfo$TabControl tabControl = new Coursecheckappinfo$TabControl();

    /** 是否有新推送内容，1是，0否 */
    public int isNewPushContent = 0;

    /** santiao tab */
    public Coursecheckappinfo$SantiaoTab santiaoTab = new Coursecheckappinfo$SantiaoTab();
}
