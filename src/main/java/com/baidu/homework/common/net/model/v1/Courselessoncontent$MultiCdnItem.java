/*
 * Serializable title and URL pair for one entry of a lesson's CDN list.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$MultiCdnItem implements Serializable {
    public String title = "";
    public String url = "";
}
