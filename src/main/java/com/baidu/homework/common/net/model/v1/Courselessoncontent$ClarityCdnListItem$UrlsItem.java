/*
 * Serializable title and URL pair, listed under one clarity entry.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$ClarityCdnListItem$UrlsItem implements Serializable {
    public String title = "";
    public String url = "";
}
