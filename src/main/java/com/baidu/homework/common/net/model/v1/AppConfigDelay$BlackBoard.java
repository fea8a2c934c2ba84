/*
 * Serializable blackboard settings in the delayed app config, empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$BlackBoard implements Serializable {

    /*黑板报更新时间戳*/
    public long updateTime = 0;

    /*黑板报入口URL*/
    public String url = "";

}
