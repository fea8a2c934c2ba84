/*
 * Model holding version, md5 and url strings, each empty by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * hotfix补丁更新
 */
public class PlutoHotfix implements Serializable {

    public String version = "";

    public String md5 = "";

    public String url = "";
}
