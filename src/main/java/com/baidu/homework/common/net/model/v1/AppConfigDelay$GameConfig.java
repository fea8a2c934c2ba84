/*
 * Serializable game component config: a timestamp plus title and subtitle, empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class AppConfigDelay$GameConfig implements Serializable {

    /*组件更新时间*/
    public long timestamp = 0;

    /*副标题*/
    public String subTitle = "";

    /*标题*/
    public String title = "";

}
