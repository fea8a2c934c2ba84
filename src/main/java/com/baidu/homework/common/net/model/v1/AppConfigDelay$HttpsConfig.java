/*
 * Serializable HTTPS settings holding two domain lists. Both lists start empty, so they can be
 * iterated without null checks.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppConfigDelay$HttpsConfig implements Serializable {

    /*子域名列表*/
    public List<String> subDomains = new ArrayList<String>();

    /*一级域名列表*/
    public List<String> domains = new ArrayList<String>();

}
