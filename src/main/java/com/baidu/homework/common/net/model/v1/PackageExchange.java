/*
 * Serializable exchange response with one packageInfo string that defaults to empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class PackageExchange implements Serializable {
    public String packageInfo = "";

}
