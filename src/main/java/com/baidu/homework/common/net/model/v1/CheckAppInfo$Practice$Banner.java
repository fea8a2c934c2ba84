/*
 * Serializable practice banner: a title and a link, both empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$Practice$Banner implements Serializable{
    public String title = "";
    public String url = "";
}
